/*
 * Tests the pickaxes' right-click abilities, cooldowns, mastery XP and paths, mining passives and
 * tooltip. hold starts a fresh world with the given pickaxe in inventory slot 0 and English text;
 * swap only replaces the pickaxe, so blocks already placed stay. Abilities are run through use,
 * and effects are read from placed blocks, recorded particles, entities, potion effects and the
 * stack's custom data. Blocks are described with box, which takes one position or two inclusive
 * corners.
 */
package com.solvavel;

import static com.solvavel.PickaxeMastery.*;
import static net.minecraft.world.effect.MobEffects.*;
import static net.minecraft.world.level.block.Blocks.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

class PickaxeJobsTest {
    /**
     * The result a successful ability returns from use on the server.
     */
    private static final InteractionResult OK = InteractionResult.SUCCESS_SERVER;
    private static final InteractionResult FAIL = InteractionResult.FAIL;
    private static final String NO_TARGET = "The ability found no suitable target.";
    private ServerPlayer player;
    private ServerLevel level;

    private ItemStack hold(int index) {
        MinexLanguage.setEnglish(true);
        player = MinexTestHost.player();
        level = player.level();
        return swap(index);
    }

    private ItemStack swap(int index) {
        ItemStack stack = MinexTestHost.pickaxe(index);
        player.getInventory().setItem(0, stack);
        return stack;
    }

    private InteractionResult use() {
        return player.getMainHandItem().getItem().use(level, player, InteractionHand.MAIN_HAND);
    }

    /**
     * Three numbers give one block; six give the two corners of an inclusive cuboid.
     */
    private static Iterable<BlockPos> box(int... c) {
        BlockPos from = new BlockPos(c[0], c[1], c[2]);
        return BlockPos.betweenClosed(from, c.length > 3 ? new BlockPos(c[3], c[4], c[5]) : from);
    }

    private void fill(Block block, Iterable<BlockPos> box) {
        box.forEach(pos -> level.setBlockAndUpdate(pos, block.defaultBlockState()));
    }

    private int count(Block block, Iterable<BlockPos> box) {
        int found = 0;
        for (BlockPos pos : box) {
            found += level.getBlockState(pos).is(block) ? 1 : 0;
        }
        return found;
    }

    /**
     * Survey abilities are checked by counting dust particles, about one per ore marked.
     */
    private long dust() {
        return level.particles.stream().filter(DustParticleOptions.class::isInstance).count();
    }

    /**
     * Passives that trigger by chance are retried on a fresh stone block at 0, 70, 0 until the
     * condition holds or 600 breaks have run; the final assertion fails when it never happened.
     */
    private void breakUntil(BooleanSupplier done) {
        int n = 0;
        do {
            fill(STONE, box(0, 70, 0));
            player.gameMode.destroyBlock(new BlockPos(0, 70, 0));
        } while (!done.getAsBoolean() && ++n < 600);
        assertTrue(done.getAsBoolean());
    }

    /**
     * XP value of the first orb dropped at the broken block.
     */
    private int orb() {
        return level.getEntitiesOfClass(ExperienceOrb.class, new AABB(new BlockPos(0, 70, 0))).get(0).getValue();
    }

    /**
     * The cooldown is kept as an absolute game time under MinexAbilityReadyAt in the stack's
     * custom data, 0 when it is not set.
     */
    private static long readyAt(ItemStack stack) {
        return stack.get(DataComponents.CUSTOM_DATA).copyTag().getLongOr("MinexAbilityReadyAt", 0);
    }

    private static List<String> tooltip(ItemStack stack) {
        List<String> lines = new ArrayList<>();
        stack.getItem().appendHoverText(stack, Item.TooltipContext.EMPTY, TooltipDisplay.DEFAULT, line -> lines.add(line.getString()), TooltipFlag.NORMAL);
        return lines;
    }

    private void tick(int ticks) {
        for (int n = 0; n < ticks; n++) {
            level.getServer().tickServer();
        }
    }

    private String last() {
        return player.messages.get(player.messages.size() - 1).getString();
    }

    /**
     * One use of each of the first ten family abilities, plus a higher tier for the buff.
     */
    @Test
    void rightClickRunsTheFamilysAbility() {
        ItemStack stack = hold(0);
        fill(COAL_ORE, box(0, 65, 3));
        assertEquals(OK, use());
        assertEquals(1, dust());
        assertEquals(9, xp(stack));
        assertEquals(1, stack.getDamageValue());
        // The survey used at game time 0 with a 200 tick (10 second) cooldown stores 200; it also
        // grants 9 mastery XP and costs 1 durability.
        assertEquals(200, readyAt(stack));

        // The repair ability takes damage from 50 to 33.
        stack = hold(1);
        stack.setDamageValue(50);
        assertEquals(OK, use());
        assertEquals(33, stack.getDamageValue());

        hold(2);
        assertEquals(OK, use());
        assertEquals(0, player.getEffect(HASTE).getAmplifier());
        assertNotNull(player.getEffect(NIGHT_VISION));
        assertNull(player.getEffect(FIRE_RESISTANCE));
        // The higher-tier pickaxe 52 raises haste to amplifier 1 and adds fire resistance.
        hold(52);
        assertEquals(OK, use());
        assertEquals(1, player.getEffect(HASTE).getAmplifier());
        assertNotNull(player.getEffect(FIRE_RESISTANCE));

        hold(3);
        // A 2 by 2 coal cluster at z 2 to 3 and a lone coal block at z 5 behind a gap; only the
        // connected four are mined and the neighbouring stone stays.
        fill(COAL_ORE, box(0, 65, 2, 0, 66, 3));
        fill(COAL_ORE, box(0, 65, 5));
        fill(STONE, box(1, 65, 2));
        assertEquals(OK, use());
        assertEquals(1, count(COAL_ORE, box(0, 65, 2, 0, 66, 5)));
        assertEquals(1, count(STONE, box(1, 65, 2)));

        hold(4);
        // 30 stone blocks in two rows; the ability clears the 3 by 3 face at z 2, leaving 30 − 9 =
        // 21.
        fill(STONE, box(-2, 64, 2, 2, 66, 3));
        assertEquals(OK, use());
        assertEquals(0, count(STONE, box(-1, 64, 2, 1, 66, 2)));
        assertEquals(30 - 9, count(STONE, box(-2, 64, 2, 2, 66, 3)));

        hold(5);
        // 20 stone blocks; the ability clears the 1 by 2 tunnel from z 2 to 5, eight blocks,
        // leaving the two at z 6 and the ten at x 1.
        fill(STONE, box(0, 65, 2, 1, 66, 6));
        assertEquals(OK, use());
        assertEquals(0, count(STONE, box(0, 65, 2, 0, 66, 5)));
        assertEquals(2 + 10, count(STONE, box(0, 65, 2, 1, 66, 6)));

        hold(6);
        fill(COAL_ORE, box(3, 62, 3));
        fill(IRON_ORE, box(-3, 62, -3));
        // Only the coal is taken; the iron ore stays.
        assertEquals(OK, use());
        assertEquals(0, count(COAL_ORE, box(3, 62, 3)));
        assertEquals(1, count(IRON_ORE, box(-3, 62, -3)));

        hold(7);
        // Both a dropped item and an XP orb are expected to end up in the block at the player's
        // feet.
        level.addFreshEntity(new ItemEntity(level, 5, 64, 5, MinexTestHost.pickaxe(0)));
        level.addFreshEntity(new ExperienceOrb(level, -5, 66, 2, 3));
        assertEquals(OK, use());
        assertEquals(2, level.getEntitiesOfClass(Entity.class, new AABB(new BlockPos(0, 64, 0))).size());

        hold(8);
        // Water is removed, lava turns into obsidian and a torch is placed above it.
        fill(WATER, box(-2, 62, -2));
        fill(LAVA, box(-1, 62, -2));
        assertEquals(OK, use());
        assertTrue(level.getBlockState(new BlockPos(-2, 62, -2)).isAir());
        assertEquals(1, count(OBSIDIAN, box(-1, 62, -2)));
        assertEquals(1, count(TORCH, box(-1, 63, -2)));

        stack = hold(9);
        stack.setDamageValue(50);
        fill(COAL_ORE, box(0, 65, 2));
        assertEquals(OK, use());
        assertEquals(0, count(COAL_ORE, box(0, 65, 2)));
        assertNotNull(player.getEffect(HASTE));
        // Damage goes from 50 to 43: 8 repaired and 1 used by mining the coal.
        assertEquals(50 - 8 + 1, stack.getDamageValue());
    }

    /**
     * The ability fails until the stored game time is reached, and a failed use adds no XP.
     */
    @Test
    void cooldownHoldsUntilItsGameTimePasses() {
        ItemStack stack = hold(0);
        fill(COAL_ORE, box(0, 65, 3));
        assertEquals(OK, use());
        tick(199);
        assertEquals(FAIL, use());
        assertEquals(9, xp(stack));
        tick(1);
        assertEquals(OK, use());
        // Used again at game time 200, the next ready time is 200 + 200 = 400.
        assertEquals(400, readyAt(stack));
    }

    @Test
    void surveyFindsTheOresOfItsTier() {
        hold(0);
        // One ore per column from x −4 to 3, in order.
        Block[] ores = {COAL_ORE, COPPER_ORE, IRON_ORE, GOLD_ORE, REDSTONE_ORE, LAPIS_ORE, DIAMOND_ORE, EMERALD_ORE};
        for (int i = 0; i < ores.length; i++) {
            fill(ores[i], box(i - 4, 62, 0));
        }
        // Pickaxes 0, 10, …, 50 mark the first 1, 3, 5, 6, 7 and 8 ores; index 10, for example,
        // finds coal, copper and iron.
        int[] found = {1, 3, 5, 6, 7, 8};
        for (int tier = 0; tier < found.length; tier++) {
            swap(tier * 10);
            level.particles.clear();
            assertEquals(OK, use());
            assertEquals(found[tier], dust());
        }
    }

    /**
     * Abilities skip blocks the pickaxe's material cannot harvest, and a failed ability sets no
     * cooldown data.
     */
    @Test
    void abilitiesBreakOnlyWhatTheMaterialDrops() {
        hold(4);
        fill(STONE, box(-1, 64, 2, 1, 66, 2));
        fill(IRON_ORE, box(0, 64, 2));
        assertEquals(OK, use());
        // The iron ore in the middle of the face survives while the stone around it is cleared.
        assertEquals(1, count(IRON_ORE, box(0, 64, 2)));
        assertEquals(0, count(STONE, box(-1, 64, 2, 1, 66, 2)));

        ItemStack wood = hold(3);
        fill(DIAMOND_ORE, box(0, 65, 2));
        assertEquals(FAIL, use());
        assertEquals(NO_TARGET, last());
        assertNull(wood.get(DataComponents.CUSTOM_DATA));
        // Pickaxe 23 still cannot take the diamond ore, pickaxe 43 can.
        swap(23);
        assertEquals(FAIL, use());
        swap(43);
        assertEquals(OK, use());
        assertEquals(0, count(DIAMOND_ORE, box(0, 65, 2)));
    }

    @Test
    void abilityWithoutTargetFailsWithoutCooldown() {
        // Seven abilities over a plain stone floor; pickaxe 7's message is checked in Russian, the
        // others in English.
        for (int index : new int[] {0, 1, 3, 4, 5, 6, 7}) {
            ItemStack stack = hold(index);
            fill(STONE, box(-9, 62, -9, 9, 62, 9));
            MinexLanguage.setEnglish(index != 7);
            assertEquals(FAIL, use());
            assertEquals(index == 7 ? "Способность не нашла подходящей цели." : NO_TARGET, last());
            // No custom data at all means no cooldown was stored.
            assertNull(stack.get(DataComponents.CUSTOM_DATA));
        }
        hold(3);
        fill(STONE, box(0, 65, 2));
        assertEquals(FAIL, use());

        // The heart of the mine hastes and repairs even without a target, so it takes its cooldown.
        ItemStack heart = hold(9);
        heart.setDamageValue(50);
        assertEquals(OK, use());
        assertNotNull(player.getEffect(HASTE));
        // Used at game time 0, its cooldown makes it ready at 600.
        assertEquals(600, readyAt(heart));
    }

    /**
     * A straight line of 12 coal loses 9 to the vein ability, and a line of 9 loses 7 to the
     * sweep.
     */
    @Test
    void veinAndSweepStopAtTheirLimits() {
        hold(3);
        fill(COAL_ORE, box(0, 65, 2, 0, 65, 13));
        assertEquals(OK, use());
        assertEquals(12 - 9, count(COAL_ORE, box(0, 65, 2, 0, 65, 13)));

        hold(6);
        fill(COAL_ORE, box(-4, 62, 0, 4, 62, 0));
        assertEquals(OK, use());
        assertEquals(9 - 7, count(COAL_ORE, box(-4, 62, 0, 4, 62, 0)));
    }

    /**
     * Pickaxe 68 grows amethyst in a stone cube and no diamond ore; pickaxe 98 grows diamond ore
     * and no amethyst.
     */
    @Test
    void geomancyGrowsAmethystThenOreByTier() {
        Iterable<BlockPos> cube = box(-5, 60, -5, 5, 70, 5);
        for (boolean ore : new boolean[] {false, true}) {
            hold(ore ? 98 : 68);
            fill(STONE, cube);
            assertEquals(OK, use());
            assertEquals(!ore, count(AMETHYST_BLOCK, cube) > 0);
            assertEquals(ore, count(DIAMOND_ORE, cube) > 0);
        }
    }

    /**
     * Below mastery 3 the sneak use only sends a message; from level 3 each sneak use moves to the
     * next path and wraps after the fifth.
     */
    @Test
    void sneakUseCyclesSpecializationFromMasteryThree() {
        ItemStack stack = hold(0);
        player.setShiftKeyDown(true);
        assertEquals(OK, use());
        assertEquals("Specializations unlock at mastery level 3.", last());
        assertSame(Specialization.NONE, specialization(stack));

        addXp(stack, 540, player);
        StringBuilder paths = new StringBuilder();
        for (int n = 0; n < 6; n++) {
            use();
            paths.append(specialization(stack)).append(' ');
        }
        assertEquals("POWER COOLDOWN RADIUS SUPPORT SUMMONER POWER ", paths.toString());
        assertEquals("Pickaxe path: Efficiency 1/3", last());
        // Worked multipliers at rank 1 of the power path; 1800 XP raises power to 1.48.
        assertEquals(1.24f, powerMultiplier(stack), 1e-5);
        assertEquals(1.325f, miningSpeedMultiplier(stack), 1e-5);
        addXp(stack, 1800 - 540, player);
        assertEquals(1.48f, powerMultiplier(stack), 1e-5);
        use();
        // Moving to the cooldown path gives a 0.65 cooldown multiplier, and power reads 1.24
        // again.
        assertEquals(0.65f, cooldownMultiplier(stack), 1e-5);
        assertEquals(1.24f, powerMultiplier(stack), 1e-5);
        addXp(stack, 3780 - 1800, player);
        use();
        // At 3780 XP the radius path adds 1.62 + 3.75 and the cooldown multiplier is 0.775.
        assertEquals(1.62f + 3.75f, radiusBonus(stack), 1e-5);
        assertEquals(0.775f, cooldownMultiplier(stack), 1e-5);
    }

    /**
     * 100 XP gives level 1, 540 gives 3 and 4600 gives 10, the last level, which grants the
     * legendary_mastery advancement.
     */
    @Test
    void masteryLevelsByThresholdsAndGrantsAdvancement() {
        ItemStack stack = hold(0);
        var advancement = level.getServer().getAdvancements().get(MinexMod.id("legendary_mastery"));
        addXp(stack, 99, player);
        assertEquals(0, level(stack));
        addXp(stack, 1, player);
        assertEquals("[Pickaxe mastery increased: 1/10]", player.messages.toString());
        addXp(stack, 440, player);
        assertEquals(3, level(stack));
        assertEquals("A new specialization rank is unlocked. Shift + RMB to choose a path.", last());
        addXp(stack, 4599 - 540, player);
        assertEquals(9, level(stack));
        assertFalse(player.getAdvancements().isDone(advancement));
        // The total added is 5099, but the stored XP stops at the level 10 threshold of 4600.
        addXp(stack, 500, player);
        assertEquals(10, level(stack));
        assertEquals(4600, xp(stack));
        assertTrue(player.getAdvancements().isDone(advancement));
    }

    /**
     * Breaking stone gives 1 XP and a 1 XP orb, coal ore 4 XP more, and a pickaxe outside the
     * selected slot gets nothing.
     */
    @Test
    void breakingGivesMasteryXpAndThePassive() {
        ItemStack stack = hold(0);
        breakUntil(() -> true);
        assertEquals(1, xp(stack));
        assertEquals(1, orb());
        fill(COAL_ORE, box(0, 70, 0));
        player.gameMode.destroyBlock(new BlockPos(0, 70, 0));
        assertEquals(1 + 4, xp(stack));
        // Selects hotbar slot 1, so the pickaxe in slot 0 is no longer in hand.
        player.getInventory().selected = 1;
        breakUntil(() -> true);
        assertEquals(5, xp(stack));

        // Each of these pickaxes must eventually apply its effect while mining.
        Map.of(2, HASTE, 3, NIGHT_VISION, 4, LUCK, 5, SPEED, 8, RESISTANCE)
                .forEach((index, effect) -> {
                    hold(index);
                    breakUntil(() -> player.getEffect(effect) != null);
                });
        ItemStack worn = hold(1);
        worn.setDamageValue(100);
        // Passive repair takes one point of damage off, from 100 to 99.
        breakUntil(() -> worn.getDamageValue() == 99);
        hold(6);
        player.getFoodData().setFoodLevel(10);
        breakUntil(() -> player.getFoodData().getFoodLevel() == 11);
        hold(7);
        player.setHealth(10);
        breakUntil(() -> player.getHealth() > 10);
        // Pickaxe 99's passive leaves a dust mark and drops a 3 XP orb.
        hold(99);
        breakUntil(() -> dust() == 1);
        assertEquals(3, orb());
    }

    /**
     * Checks names in both languages, the tooltip lines, the enchantment glint, mining speed and
     * the particles of a maxed pickaxe.
     */
    @Test
    void itemShowsNameTooltipGlintSpeedAndParticles() {
        ItemStack stack = hold(0);
        assertEquals("Spark", stack.getHoverName().getString());
        assertEquals(0xB7BEC9, stack.getHoverName().getColor());
        MinexLanguage.setEnglish(false);
        assertEquals("Искра", stack.getHoverName().getString());
        MinexLanguage.setEnglish(true);
        assertEquals(List.of("Mining speed: 2.0", "Mining tier: wood", "Rarity: COMMON", "Mastery: 0/10  (0/100 XP)",
                "Path: Not selected (unlocks at level 3)", "Ore Echo I", "RMB: marks ores with particles in a 6 block radius. Cooldown: 10 sec.",
                "Passive: bonus experience • rank 1", "Standard crafting"), tooltip(stack));
        assertEquals("Crafted at the 9×9 forge", tooltip(MinexTestHost.pickaxe(70)).get(8));

        // Glint starts at index 60, and a lower pickaxe gets it from enough mastery.
        assertFalse(MinexTestHost.pickaxe(59).getItem().isFoil(stack));
        assertTrue(MinexTestHost.pickaxe(60).getItem().isFoil(stack));
        assertEquals(2.0f, stack.getItem().getDestroySpeed(stack, STONE.defaultBlockState()), 1e-5);
        addXp(stack, 1960 + 420, player);
        assertTrue(stack.getItem().isFoil(stack));
        // 2380 XP multiplies the base speed of 2.0 on stone by 1.385; water reads the multiplier
        // alone.
        assertEquals(2.0f * 1.385f, stack.getItem().getDestroySpeed(stack, STONE.defaultBlockState()), 1e-5);
        assertEquals(1.385f, stack.getItem().getDestroySpeed(stack, WATER.defaultBlockState()), 1e-5);

        addXp(stack, 4600, player);
        // A maxed copy in another slot makes the level emit end rod particles within 12 ticks.
        player.getInventory().setItem(1, stack.copy());
        tick(12);
        assertEquals(List.of(ParticleTypes.END_ROD), level.particles);
    }
}
