/*
 * Tracks mastery experience and a chosen specialization branch for each pickaxe stack, storing
 * both in the stack's custom data component. Level is never stored. Every accessor recomputes it
 * from the stored XP through the quadratic threshold curve, so changing threshold reshapes
 * existing stacks. addXp and cycleSpecialization write the two keys and send the player feedback.
 * The multiplier methods combine level with the specialization rank earned at levels 3, 6 and 9.
 */
package com.solvavel;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Independent mastery progression for one individual pickaxe item.
 */
public final class PickaxeMastery {
    public static final int MAX_LEVEL = 10;
    /**
     * Both keys live in the stack's shared custom-data tag, so they must not collide with other
     * keys written there. A missing key reads as 0 XP and ordinal 0, which is NONE.
     */
    private static final String XP_KEY = "MinexMasteryXp";
    private static final String SPECIALIZATION_KEY = "MinexSpecialization";

    /**
     * Stored by ordinal under SPECIALIZATION_KEY, so reordering or inserting constants changes
     * what saved stacks mean. NONE must stay at ordinal 0, because a missing key reads as 0 and
     * cycleSpecialization skips slot 0.
     */
    public enum Specialization {
        NONE("Не выбрана", "Not selected"),
        POWER("Эффективность", "Efficiency"),
        COOLDOWN("Импульс", "Momentum"),
        RADIUS("Проходчик", "Excavator"),
        SUPPORT("Старатель", "Prospector"),
        SUMMONER("Геомант", "Geomancer");

        private final String russian;
        private final String english;

        Specialization(String russian, String english) {
            this.russian = russian;
            this.english = english;
        }

        public String displayName() {
            return MinexLanguage.text(russian, english);
        }
    }

    private PickaxeMastery() {}

    public static int xp(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        return data == null ? 0 : data.copyTag().getIntOr(XP_KEY, 0);
    }

    /**
     * Walks up from 0 while the next threshold is reached. For example, 300 XP passes
     * threshold(1)=100 and threshold(2)=280 but not threshold(3)=540, giving level 2.
     */
    public static int level(ItemStack stack) {
        int xp = xp(stack);
        int level = 0;
        while (level < MAX_LEVEL && xp >= threshold(level + 1)) {
            level++;
        }
        return level;
    }

    /**
     * Cumulative XP needed to reach a level, 40L²+60L with L clamped to 0..10. Level 1 needs 100,
     * level 2 needs 280 and level 10 needs 4600, which is also the XP cap in addXp.
     */
    public static int threshold(int level) {
        int clamped = Math.max(0, Math.min(MAX_LEVEL, level));
        return 40 * clamped * clamped + 60 * clamped;
    }

    /**
     * Fraction of the way from the current level's threshold to the next; with 300 XP at level 2
     * this is (300-280)/(540-280) ≈ 0.077. The max-level branch is required because threshold
     * clamps, so threshold(11) would equal threshold(10) and the division would be by zero.
     */
    public static float progress(ItemStack stack) {
        int level = level(stack);
        if (level >= MAX_LEVEL) {
            return 1f;
        }
        int start = threshold(level);
        return (float) (xp(stack) - start) / (threshold(level + 1) - start);
    }

    /**
     * Ignores non-Minex pickaxes and non-positive amounts. Level is sampled before and after the
     * write, so messages and the advancement fire only on the call that crosses a threshold. One
     * large amount can jump several levels, and then the rank notice appears only if the final
     * level is 3, 6 or 9.
     */
    public static void addXp(ItemStack stack, int amount, ServerPlayer player) {
        if (!(stack.getItem() instanceof MinexPickaxeItem) || amount <= 0) {
            return;
        }
        int previous = level(stack);
        // Caps stored XP at threshold(MAX_LEVEL), so XP gained at level 10 is discarded rather
        // than accumulated.
        int capped = Math.min(threshold(MAX_LEVEL), xp(stack) + amount);
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag -> tag.putInt(XP_KEY, capped));
        int current = level(stack);
        if (current > previous) {
            player.displayClientMessage(Component.literal(MinexLanguage.text(
                    "Владение киркой повышено: ",
                    "Pickaxe mastery increased: ") + current + "/" + MAX_LEVEL), true);
            if (current == 3 || current == 6 || current == 9) {
                player.displayClientMessage(Component.literal(MinexLanguage.text(
                        "Открыт новый ранг специализации. Shift + ПКМ — выбрать ветвь.",
                        "A new specialization rank is unlocked. Shift + RMB to choose a path.")), false);
            }
            if (current >= MAX_LEVEL) {
                MinexAdvancements.grant(player, "legendary_mastery", "mastery");
            }
        }
    }

    /** Gradual growth to +40%, plus a power-branch bonus of +12% per specialization rank. */
    public static float powerMultiplier(ItemStack stack) {
        float base = 1f + level(stack) * 0.04f;
        return specialization(stack) == Specialization.POWER
                ? base + specializationRank(stack) * 0.12f : base;
    }

    /** Mining-speed multiplier from mastery level, boosted further by the power branch. */
    public static float miningSpeedMultiplier(ItemStack stack) {
        // Level 10 gives 1.55, and the power branch at rank 3 adds 0.48 for 2.03.
        float base = 1f + level(stack) * 0.055f;
        return specialization(stack) == Specialization.POWER
                ? base + specializationRank(stack) * 0.16f : base;
    }

    /**
     * Additive bonus rather than a multiplier: 0.18 per level plus 1.25 per rank on the excavator
     * branch, so level 10 at rank 3 gives 1.8 + 3.75 = 5.55.
     */
    public static float radiusBonus(ItemStack stack) {
        float base = level(stack) * 0.18f;
        return specialization(stack) == Specialization.RADIUS
                ? base + specializationRank(stack) * 1.25f : base;
    }

    /**
     * Each level trims 0.025, giving 0.75 at level 10. The momentum branch subtracts 0.10 more per
     * rank, e.g. 0.75 - 0.30 = 0.45, and only that branch is floored at 0.35.
     */
    public static float cooldownMultiplier(ItemStack stack) {
        float base = 1f - level(stack) * 0.025f;
        return specialization(stack) == Specialization.COOLDOWN
                ? Math.max(0.35f, base - specializationRank(stack) * 0.10f) : base;
    }

    /**
     * A stored ordinal outside the enum falls back to NONE instead of throwing.
     */
    public static Specialization specialization(ItemStack stack) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        int value = data == null ? 0 : data.copyTag().getIntOr(SPECIALIZATION_KEY, 0);
        Specialization[] values = Specialization.values();
        return value >= 0 && value < values.length ? values[value] : Specialization.NONE;
    }

    /**
     * Rank is 1, 2 or 3 at levels 3, 6 and 9. It is zero whenever no branch is chosen, so branch
     * bonuses need both a choice and the level.
     */
    public static int specializationRank(ItemStack stack) {
        if (specialization(stack) == Specialization.NONE) {
            return 0;
        }
        int level = level(stack);
        return level >= 9 ? 3 : level >= 6 ? 2 : level >= 3 ? 1 : 0;
    }

    /**
     * Returns false without writing anything below level 3. The rank in the message is read after
     * the write, so it reflects the new branch.
     */
    public static boolean cycleSpecialization(ItemStack stack, ServerPlayer player) {
        if (level(stack) < 3) {
            player.displayClientMessage(Component.literal(MinexLanguage.text(
                    "Специализации открываются на 3 уровне владения.",
                    "Specializations unlock at mastery level 3.")), true);
            return false;
        }
        Specialization current = specialization(stack);
        Specialization[] values = Specialization.values();
        // Cycles through ordinals 1..5 and wraps past NONE: NONE(0)→POWER(1),
        // RADIUS(3)→SUPPORT(4), and SUMMONER(5)→5%5+1 = POWER.
        Specialization next = values[(current.ordinal() % (values.length - 1)) + 1];
        CustomData.update(DataComponents.CUSTOM_DATA, stack,
                tag -> tag.putInt(SPECIALIZATION_KEY, next.ordinal()));
        player.displayClientMessage(Component.literal(MinexLanguage.text(
                "Ветвь кирки: ", "Pickaxe path: ") + next.displayName() + " " + specializationRank(stack) + "/3"), false);
        return true;
    }
}
