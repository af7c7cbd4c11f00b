/*
 * Builds the localized display name and description text for pickaxe abilities from a single
 * integer index. The index splits into a family (index mod 10), which picks one of ten ability
 * kinds, and a rank (index / 10 + 1), which scales that ability's numbers. MinexLanguage decides
 * whether Russian or English text is used. description ends with a cooldown that PickaxeAbilities
 * computes for the same index.
 */
package com.solvavel;

public final class PickaxeAbilityCatalog {
    /**
     * Both arrays are indexed by family, so they must keep ten entries in matching order.
     */
    private static final String[] NAMES_RU = {
            "Эхо руд","Живой металл","Разгон проходчика","Вскрытие жилы","Пластовый рез",
            "Тоннельный ход","Рудный сбор","Магнит старателя","Геомантия","Сердце шахты"
    };
    private static final String[] NAMES_EN = {
            "Ore Echo","Living Metal","Tunneler's Rush","Vein Break","Strata Cut",
            "Tunnel Drive","Ore Harvest","Prospector Magnet","Geomancy","Heart of the Mine"
    };
    private PickaxeAbilityCatalog() { }

    public static String name(int index) {
        // For example, index 23 gives family 3 and rank 3, so the English name is "Vein Break
        // III".
        int family = Math.floorMod(index, 10), rank = index / 10 + 1;
        return (MinexLanguage.isEnglish() ? NAMES_EN : NAMES_RU)[family] + " " + roman(rank);
    }
    public static String description(int index) {
        int family = Math.floorMod(index, 10), rank = index / 10 + 1;
        String body = switch (family) {
            case 0 -> MinexLanguage.text("ПКМ: показывает частицами руды в радиусе " + (5+rank) + " блоков.", "RMB: marks ores with particles in a " + (5+rank) + " block radius.");
            case 1 -> MinexLanguage.text("ПКМ: восстанавливает " + (10+rank*8) + " прочности кирки.", "RMB: restores " + (10+rank*8) + " pickaxe durability.");
            case 2 -> MinexLanguage.text("ПКМ: даёт Спешку " + (rank<=3?"I":rank<=7?"II":"III") + " и шахтёрское зрение.", "RMB: grants Haste " + (rank<=3?"I":rank<=7?"II":"III") + " and miner vision.");
            // For example, rank 3 allows a vein of up to 5 + 3*4 = 17 blocks.
            case 3 -> MinexLanguage.text("ПКМ по руде: добывает связанную жилу до " + (5+rank*4) + " блоков.", "RMB on ore: mines a connected vein up to " + (5+rank*4) + " blocks.");
            case 4 -> MinexLanguage.text("ПКМ по блоку: вырезает пласт " + planeSize(rank) + "×" + planeSize(rank) + ".", "RMB on a block: cuts a " + planeSize(rank) + "x" + planeSize(rank) + " stratum.");
            case 5 -> MinexLanguage.text("ПКМ: прокладывает тоннель длиной " + (3+rank) + " блоков.", "RMB: drives a tunnel " + (3+rank) + " blocks long.");
            case 6 -> MinexLanguage.text("ПКМ: добывает до " + (4+rank*3) + " ближайших рудных блоков.", "RMB: mines up to " + (4+rank*3) + " nearby ore blocks.");
            case 7 -> MinexLanguage.text("ПКМ: притягивает предметы и сферы опыта в радиусе " + (6+rank*2) + ".", "RMB: attracts items and experience within " + (6+rank*2) + " blocks.");
            // Geomancy changes which effect it has as the rank rises, rather than scaling a
            // number.
            case 8 -> geomancyText(rank);
            // This branch covers family 9, because floorMod keeps the family between 0 and 9.
            default -> MinexLanguage.text("ПКМ: объединяет поиск руд, пластовую добычу, Спешку и магнит.", "RMB: combines ore survey, stratum mining, Haste and magnetism.");
        };
        return body + MinexLanguage.text(" Перезарядка: ", " Cooldown: ") + PickaxeAbilities.cooldownSeconds(index) + MinexLanguage.text(" сек.", " sec.");
    }
    /**
     * The side grows by 2 at ranks 5 and 9: ranks 1–4 give 3, ranks 5–8 give 5, and rank 9 and up
     * give 7.
     */
    private static int planeSize(int rank) { return 3 + (rank >= 5 ? 2 : 0) + (rank >= 9 ? 2 : 0); }
    private static String geomancyText(int rank) {
        if (rank <= 2) return MinexLanguage.text("ПКМ: осушает воду вокруг выбранного блока.", "RMB: drains water around the selected block.");
        if (rank <= 4) return MinexLanguage.text("ПКМ: запечатывает лаву обсидианом.", "RMB: seals lava into obsidian.");
        if (rank <= 6) return MinexLanguage.text("ПКМ: освещает пещеру безопасными факелами.", "RMB: lights the cave with safely placed torches.");
        if (rank <= 8) return MinexLanguage.text("ПКМ: выращивает аметист в камне.", "RMB: grows amethyst through stone.");
        return MinexLanguage.text("ПКМ: пробуждает редкую руду в окружающем камне.", "RMB: awakens rare ore inside nearby stone.");
    }
    /**
     * Any value outside 1–9, including rank 10 and higher, is shown as "X".
     */
    private static String roman(int value) {
        return switch (value) { case 1->"I"; case 2->"II"; case 3->"III"; case 4->"IV"; case 5->"V"; case 6->"VI"; case 7->"VII"; case 8->"VIII"; case 9->"IX"; default->"X"; };
    }
}
