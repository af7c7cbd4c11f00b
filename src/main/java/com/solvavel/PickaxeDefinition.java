/*
 * Describes each pickaxe entirely from its integer index: stats, colour, name, harvest level and a
 * crafting layout on a 9×9 grid. create derives the stats and pulls the ability text from
 * PickaxeAbilityCatalog. ingredientAt turns a grid cell into an item. Below index 70 it reads a
 * 3×3 letter pattern centred in the grid; from 70 up it draws a procedural shape. Recipes chain,
 * since each pickaxe after the first takes the previous one from MinexMod.PICKAXES, so that list
 * must already hold entry index - 1. Displayed names and tier names follow
 * MinexLanguage.isEnglish() on each call.
 */
package com.solvavel;

import java.awt.Color;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * index is zero-based and drives every derived value; color holds a 24-bit RGB value with no alpha
 * byte.
 */
public record PickaxeDefinition(
        int index,
        String id,
        String name,
        float attackDamage,
        float miningSpeed,
        int harvestTier,
        int durability,
        int color,
        float visualScale,
        String abilityName,
        String abilityDescription
) {
    /**
     * Both name arrays are read by the same index, so their entries must stay aligned position for
     * position; an index outside them throws.
     */
    private static final String[] NAMES_RU = {
            "Искра", "Росток", "Кремень", "Роса", "Шёпот", "Медь", "Туман", "Клык", "Уголь", "Заря",
            "Бриз", "Янтарь", "Мох", "Прилив", "Страж", "Пепел", "Руна", "Гранит", "Оса", "Полдень",
            "Иней", "Гроза", "Фантом", "Терний", "Кобальт", "Мираж", "Риф", "Оникс", "Грифон", "Закат",
            "Комета", "Вихрь", "Гидра", "Титан", "Вулкан", "Левиафан", "Затмение", "Оракул", "Бездна", "Сверхнова",
            "Сапфир", "Рубин", "Изумруд", "Аметист", "Топаз", "Опал", "Лунник", "Солнечник", "Звездник", "Космит",
            "Некромант", "Паладин", "Берсерк", "Хрономант", "Штормовик", "Пустотник", "Серафим", "Драконит", "Феникс", "Астрал",
            "Квант", "Сингулярность", "Парадокс", "Эфир", "Энтропия", "Горизонт", "Нексус", "Абсолют", "Архонт", "Вечность",
            "Кузнец Миров", "Пожиратель Бурь", "Хранитель Времени", "Сердце Дракона", "Глас Бездны", "Крыло Серафима", "Корона Титана",
            "Око Космоса", "Печать Судьбы", "Ключ Реальности", "Альфа", "Омега", "Бесконечность", "Немезида", "Апокалипсис",
            "Генезис", "Трансцендент", "Империум", "Доминион", "Катаклизм", "Создатель", "Разрушитель", "Арбитр",
            "Мировая Ось", "Последний Рассвет", "Первозданный", "Небесный Закон", "Сердце Вселенной", "Кирка Ста Миров", "Minex"
    };

    /**
     * create always stores the Russian name, while localizedName picks from this array when
     * English is active.
     */
    private static final String[] NAMES_EN = {
            "Spark", "Sprout", "Flint", "Dew", "Whisper", "Copper", "Mist", "Fang", "Coal", "Dawn",
            "Breeze", "Amber", "Moss", "Tide", "Guardian", "Ash", "Rune", "Granite", "Wasp", "Noon",
            "Frost", "Thunderstorm", "Phantom", "Thorn", "Cobalt", "Mirage", "Reef", "Onyx", "Griffin", "Sunset",
            "Comet", "Whirlwind", "Hydra", "Titan", "Volcano", "Leviathan", "Eclipse", "Oracle", "Abyss", "Supernova",
            "Sapphire", "Ruby", "Emerald", "Amethyst", "Topaz", "Opal", "Moonstone", "Sunstone", "Starstone", "Cosmite",
            "Necromancer", "Paladin", "Berserker", "Chronomancer", "Stormcaller", "Voidwalker", "Seraph", "Dragonite", "Phoenix", "Astral",
            "Quantum", "Singularity", "Paradox", "Aether", "Entropy", "Horizon", "Nexus", "Absolute", "Archon", "Eternity",
            "Worldsmith", "Storm Eater", "Keeper of Time", "Dragon Heart", "Voice of the Abyss", "Seraph Wing", "Titan Crown",
            "Eye of Cosmos", "Seal of Fate", "Key of Reality", "Alpha", "Omega", "Infinity", "Nemesis", "Apocalypse",
            "Genesis", "Transcendent", "Imperium", "Dominion", "Cataclysm", "Creator", "Destroyer", "Arbiter",
            "World Axis", "Last Dawn", "Primordial", "Celestial Law", "Heart of the Universe", "Pickaxe of a Hundred Worlds", "Minex"
    };

    /**
     * Example for index 0: attack 1.0, mining speed 2.0, harvest tier 0, durability 96 + 37 = 133,
     * id "pickaxe_001", scale 0.72.
     */
    public static PickaxeDefinition create(int index) {
        int tier = index + 1;
        float attackDamage = 1.0F + index * 0.14F;
        // Speed rises by 0.31 per step up to index 69, reaching 23.39. From index 70 it switches
        // to a steeper 0.72 per step starting at 24.72, the same split that usesNineByNineForge
        // uses.
        float miningSpeed = index < 70 ? 2.0F + index * 0.31F : 24.0F + (index - 69) * 0.72F;
        // Index 0–19 gives 0 and 20–39 gives 1. The cap holds index 80 and up at 4, so the value
        // always stays inside the five-entry arrays in harvestTierName.
        int harvestTier = Math.min(4, index / 20);
        // Stepping the hue by 137 degrees keeps neighbouring pickaxes far apart on the colour
        // wheel: index 1 gives 137, index 2 gives 274 and index 3 gives 411 mod 360 = 51.
        int hue = (index * 137) % 360;
        // HSBtoRGB sets the alpha byte, and the mask strips it so only RGB is stored.
        int rgb = Color.HSBtoRGB(hue / 360.0F, 0.68F, 0.96F) & 0xFFFFFF;
        String ability = PickaxeAbilityCatalog.name(index);
        String desc = PickaxeAbilityCatalog.description(index);
        // The id is zero-padded to three digits from tier, so index 41 becomes "pickaxe_042".
        return new PickaxeDefinition(index, String.format("pickaxe_%03d", tier), NAMES_RU[index], attackDamage, miningSpeed, harvestTier, 96 + tier * 37, rgb, 0.72F + index * 0.005F, ability, desc);
    }

    /**
     * The language is checked on every call rather than stored, unlike the name field fixed at
     * creation.
     */
    public static String localizedName(int index) {
        return MinexLanguage.isEnglish() ? NAMES_EN[index] : NAMES_RU[index];
    }

    /**
     * Indexes by harvestTier directly. Values from create stay in 0–4, but a record built by hand
     * with another value would throw.
     */
    public String harvestTierName() {
        String[] ru = {"дерево", "камень", "железо", "алмаз", "незерит"};
        String[] en = {"wood", "stone", "iron", "diamond", "netherite"};
        return (MinexLanguage.isEnglish() ? en : ru)[harvestTier];
    }

    public boolean usesNineByNineForge() {
        return index >= 70;
    }

    /**
     * cell is a row-major position in the 9×9 grid, 0 to 80, so cell 40 is row 4, column 4, the
     * centre.
     */
    public Item ingredientAt(int cell) {
        int row = cell / 9;
        int col = cell % 9;
        if (!usesNineByNineForge()) {
            // The 3×3 pattern sits in rows and columns 3–5. Cell 40 maps to pattern row 1,
            // character 1, and any cell outside that block is empty.
            int localRow = row - 3;
            int localCol = col - 3;
            if (localRow < 0 || localRow > 2 || localCol < 0 || localCol > 2) return Items.AIR;
            String pattern = standardPattern()[localRow];
            return switch (pattern.charAt(localCol)) {
                case 'M' -> material();
                case 'C' -> catalyst();
                case 'S' -> grip();
                case 'A' -> accent();
                // Each standard pattern has a 'P', so each recipe consumes the previous pickaxe.
                // Index 0 has no predecessor and uses sticks instead; its own pattern holds two.
                case 'P' -> index == 0 ? Items.STICK : MinexMod.PICKAXES.get(index - 1).get();
                default -> Items.AIR;
            };
        }
        // The shape grows with the index: radius 2 for 70–79, 3 for 80–89 and 4 from 90.
        int radius = 2 + Math.min(2, (index - 70) / 10);
        // These three fixed cells below the centre column are checked before the shape test, so
        // they override it: previous pickaxe at cell 76, a seeded ingredient at 67 and the grip at
        // 58.
        if (row == 8 && col == 4) return MinexMod.PICKAXES.get(index - 1).get();
        if (row == 7 && col == 4) return advancedIngredient(index + 5);
        if (row == 6 && col == 4) return grip();
        // dr and dc are distances from the centre (4, 4); their sum is the Manhattan distance.
        int dr = Math.abs(row - 4);
        int dc = Math.abs(col - 4);
        int distance = dr + dc;
        // index % 6 picks the outline: 0 a diamond; 1 the two diagonals plus the centre and its
        // four neighbours; 2 a square ring plus a small centre cross; 3 a plus sign one cell
        // longer than the radius; 4 a checkerboard inside the square; 5 a wider diamond with
        // roughly every third cell removed.
        boolean filled = switch (index % 6) {
            case 0 -> distance <= radius;
            case 1 -> dr <= radius && dc <= radius && ((dr == dc) || dr + dc <= 1);
            case 2 -> Math.max(dr, dc) == radius || distance <= 1;
            case 3 -> (dr == 0 || dc == 0) && distance <= radius + 1;
            case 4 -> dr <= radius && dc <= radius && ((row + col) & 1) == 0;
            default -> distance <= radius + 1 && (row * 3 + col + index) % 3 != 0;
        };
        if (!filled) return Items.AIR;
        // The seed mixes index and position, so items vary cell by cell. For index 70 at the
        // centre, 910 + 28 + 44 = 982, and 982 mod 32 = 22 gives BREEZE_ROD.
        return advancedIngredient(index * 13 + row * 7 + col * 11);
    }

    /**
     * Letters are decoded in ingredientAt and spaces are empty. After index 0, patterns repeat
     * every 16 indexes, so index 16 uses the same layout as case 0.
     */
    public String[] standardPattern() {
        if (index == 0) return new String[]{"MMM", " P ", " PC"};
        return switch (index % 16) {
            case 0 -> new String[]{" M ", " M ", " P "};
            case 1 -> new String[]{" AC", " MP", " S "};
            case 2 -> new String[]{"MCA", " P ", " S "};
            case 3 -> new String[]{" A ", "MCM", " P "};
            case 4 -> new String[]{"M A", "CPM", " S "};
            case 5 -> new String[]{" C ", "AMP", " MS"};
            case 6 -> new String[]{"MCM", "A A", " P "};
            case 7 -> new String[]{" AM", "MCP", "S  "};
            case 8 -> new String[]{"CAC", " M ", " P "};
            case 9 -> new String[]{"M M", "ACA", " P "};
            case 10 -> new String[]{"CMA", " AP", " S "};
            case 11 -> new String[]{"AMC", "MP ", "S  "};
            case 12 -> new String[]{"ACA", "MPM", " S "};
            case 13 -> new String[]{"MCM", "APA", " S "};
            case 14 -> new String[]{"C A", "MPM", " S "};
            default -> new String[]{"MAC", "CP ", " S "};
        };
    }

    /**
     * Catalyst, accent and material share the tier index / 10, capped at 6. Their seeds i, 3i+1
     * and 7i+3 differ pairwise by 2i+1, 6i+3 and 4i+2, none of which is ever divisible by 8, so
     * the three items always differ.
     */
    public Item catalyst() {
        return tierIngredient(Math.min(6, index / 10), index * 3 + 1);
    }

    public Item accent() {
        return tierIngredient(Math.min(6, index / 10), index * 7 + 3);
    }

    public Item material() {
        // Using the index itself as the seed makes consecutive pickaxes within a tier walk through
        // all eight variants in order.
        return tierIngredient(Math.min(6, index / 10), index);
    }

    /**
     * Uses the same capped tier as the other parts, so indexes from 60 up all get END_ROD.
     */
    public Item grip() {
        return switch (Math.min(6, index / 10)) {
            case 0 -> Items.STICK;
            case 1 -> Items.BAMBOO;
            case 2 -> Items.BONE;
            case 3 -> Items.IRON_INGOT;
            case 4 -> Items.BLAZE_ROD;
            case 5 -> Items.BREEZE_ROD;
            default -> Items.END_ROD;
        };
    }

    /**
     * floorMod keeps the variant in 0–7 even for a negative seed. Any tier of 6 or more falls to
     * the default table.
     */
    private static Item tierIngredient(int tier, int seed) {
        int variant = Math.floorMod(seed, 8);
        return switch (tier) {
            case 0 -> switch (variant) {
                case 0 -> Items.OAK_PLANKS;
                case 1 -> Items.COBBLESTONE;
                case 2 -> Items.FLINT;
                case 3 -> Items.COPPER_INGOT;
                case 4 -> Items.CHARCOAL;
                case 5 -> Items.LEATHER;
                case 6 -> Items.STRING;
                default -> Items.CLAY_BALL;
            };
            case 1 -> switch (variant) {
                case 0 -> Items.IRON_INGOT;
                case 1 -> Items.GOLD_NUGGET;
                case 2 -> Items.REDSTONE;
                case 3 -> Items.LAPIS_LAZULI;
                case 4 -> Items.QUARTZ;
                case 5 -> Items.HONEYCOMB;
                case 6 -> Items.SLIME_BALL;
                default -> Items.GLOW_INK_SAC;
            };
            case 2 -> switch (variant) {
                case 0 -> Items.GOLD_INGOT;
                case 1 -> Items.AMETHYST_SHARD;
                case 2 -> Items.PRISMARINE_SHARD;
                case 3 -> Items.PRISMARINE_CRYSTALS;
                case 4 -> Items.MAGMA_CREAM;
                case 5 -> Items.GLOWSTONE_DUST;
                case 6 -> Items.NAUTILUS_SHELL;
                default -> Items.PHANTOM_MEMBRANE;
            };
            case 3 -> switch (variant) {
                case 0 -> Items.DIAMOND;
                case 1 -> Items.EMERALD;
                case 2 -> Items.ENDER_PEARL;
                case 3 -> Items.BLAZE_POWDER;
                case 4 -> Items.FIRE_CHARGE;
                case 5 -> Items.EXPERIENCE_BOTTLE;
                case 6 -> Items.RABBIT_FOOT;
                default -> Items.GHAST_TEAR;
            };
            case 4 -> switch (variant) {
                case 0 -> Items.OBSIDIAN;
                case 1 -> Items.CRYING_OBSIDIAN;
                case 2 -> Items.ENDER_EYE;
                case 3 -> Items.BLAZE_ROD;
                case 4 -> Items.SHULKER_SHELL;
                case 5 -> Items.DRAGON_BREATH;
                case 6 -> Items.SCULK_CATALYST;
                default -> Items.ECHO_SHARD;
            };
            case 5 -> switch (variant) {
                case 0 -> Items.DIAMOND_BLOCK;
                case 1 -> Items.EMERALD_BLOCK;
                case 2 -> Items.GOLD_BLOCK;
                case 3 -> Items.AMETHYST_BLOCK;
                case 4 -> Items.SEA_LANTERN;
                case 5 -> Items.CONDUIT;
                case 6 -> Items.TOTEM_OF_UNDYING;
                default -> Items.HEART_OF_THE_SEA;
            };
            default -> switch (variant) {
                case 0 -> Items.NETHERITE_INGOT;
                case 1 -> Items.ANCIENT_DEBRIS;
                case 2 -> Items.NETHER_STAR;
                case 3 -> Items.END_CRYSTAL;
                case 4 -> Items.HEAVY_CORE;
                case 5 -> Items.OMINOUS_TRIAL_KEY;
                case 6 -> Items.ENCHANTED_GOLDEN_APPLE;
                default -> Items.DRAGON_HEAD;
            };
        };
    }

    /**
     * The 32 cases cover every floorMod result, so any seed, including a negative one, maps to an
     * item.
     */
    private static Item advancedIngredient(int seed) {
        return switch (Math.floorMod(seed, 32)) {
            case 0 -> Items.NETHERITE_INGOT;
            case 1 -> Items.NETHERITE_BLOCK;
            case 2 -> Items.DIAMOND_BLOCK;
            case 3 -> Items.EMERALD_BLOCK;
            case 4 -> Items.GOLD_BLOCK;
            case 5 -> Items.AMETHYST_BLOCK;
            case 6 -> Items.ANCIENT_DEBRIS;
            case 7 -> Items.ECHO_SHARD;
            case 8 -> Items.NETHER_STAR;
            case 9 -> Items.END_CRYSTAL;
            case 10 -> Items.HEART_OF_THE_SEA;
            case 11 -> Items.CONDUIT;
            case 12 -> Items.DRAGON_BREATH;
            case 13 -> Items.DRAGON_HEAD;
            case 14 -> Items.SHULKER_SHELL;
            case 15 -> Items.ENDER_EYE;
            case 16 -> Items.CRYING_OBSIDIAN;
            case 17 -> Items.RESPAWN_ANCHOR;
            case 18 -> Items.BEACON;
            case 19 -> Items.TOTEM_OF_UNDYING;
            case 20 -> Items.HEAVY_CORE;
            case 21 -> Items.OMINOUS_TRIAL_KEY;
            case 22 -> Items.BREEZE_ROD;
            case 23 -> Items.WIND_CHARGE;
            case 24 -> Items.SCULK_CATALYST;
            case 25 -> Items.SCULK_SHRIEKER;
            case 26 -> Items.ENCHANTED_GOLDEN_APPLE;
            case 27 -> Items.GHAST_TEAR;
            case 28 -> Items.PHANTOM_MEMBRANE;
            case 29 -> Items.NAUTILUS_SHELL;
            case 30 -> Items.PRISMARINE_CRYSTALS;
            default -> Items.BLAZE_ROD;
        };
    }
}
