/*
 * Listens for block breaks so that a Minex pickaxe in the main hand grants mastery XP and one
 * passive effect chosen by its definition index. The index drives everything. 1 + index/10 is the
 * rank that scales strengths, and index%10 selects one of ten passives, the same mapping
 * passiveDescription turns into text. register attaches the listener, and without it nothing here
 * runs.
 */
package com.solvavel;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;

/** Passive effects, mining experience, and visual runes. */
public final class PickaxeMining {
    private PickaxeMining() {}

    public static void register() {
        BlockEvent.BreakEvent.BUS.addListener(PickaxeMining::onBlockBreak);
    }

    /**
     * Only server players holding the pickaxe in the main hand count. XP is 1 + index/25, plus 3 +
     * index/20 for tagged ores. Index 47 breaking iron ore gives 1 + 1 + 3 + 2 = 7 XP, and rank 5
     * with 47 % 10 = 7 selects the healing branch.
     */
    private static void onBlockBreak(BlockEvent.BreakEvent event) {
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }
        ItemStack stack = player.getMainHandItem();
        if (!(stack.getItem() instanceof MinexPickaxeItem pickaxe)) {
            return;
        }
        int index = pickaxe.definition().index();
        int rank = 1 + index / 10;
        boolean ore = isOre(event);
        int oreBonus = ore ? 3 + index / 20 : 0;
        PickaxeMastery.addXp(stack, 1 + index / 25 + oreBonus, player);

        switch (index % 10) {
            // Adds to whatever XP the event already drops: rank 5 adds 1 + 5/2 = 3.
            case 0 -> event.setExpToDrop(event.getExpToDrop() + 1 + rank / 2);
            case 1 -> {
                // Repairs only damaged stacks, with a 1-in-max(2, 13 - rank) chance. Rank 5 gives
                // 1 in 8 and restores 1 + 5/4 = 2 durability, never going below zero damage.
                if (stack.isDamaged()
                        && player.getRandom().nextInt(Math.max(2, 13 - rank)) == 0) {
                    stack.setDamageValue(Math.max(0, stack.getDamageValue() - 1 - rank / 4));
                }
            }
            // Durations are in ticks and amplifiers are capped, so high ranks lengthen the effect
            // without raising its level past the cap. Reapplying on each break keeps the effect
            // running while mining.
            case 2 -> add(player, MobEffects.HASTE, 50 + rank * 8, Math.min(4, rank / 3));
            case 3 -> add(player, MobEffects.NIGHT_VISION, 240 + rank * 30, 0);
            case 4 -> add(player, MobEffects.LUCK, 80 + rank * 12, Math.min(3, rank / 3));
            case 5 -> add(player, MobEffects.SPEED, 55 + rank * 8, Math.min(3, rank / 4));
            case 6 -> {
                // A chance roll gated by need. The max keeps the bound at least 3, so high ranks
                // never guarantee a proc.
                if (player.getFoodData().needsFood()
                        && player.getRandom().nextInt(Math.max(3, 15 - rank)) == 0) {
                    player.getFoodData().eat(1 + rank / 5, 0.20f);
                }
            }
            case 7 -> {
                if (player.getHealth() < player.getMaxHealth()
                        && player.getRandom().nextInt(Math.max(3, 16 - rank)) == 0) {
                    // Rank 5 heals 0.5 + 0.75 = 1.25 health per successful roll.
                    player.heal(0.5f + rank * 0.15f);
                }
            }
            case 8 -> add(player, MobEffects.RESISTANCE, 45 + rank * 7, Math.min(2, rank / 4));
            case 9 -> miningRune(player, event, index, rank);
            default -> {
            }
        }
    }

    /**
     * Ore detection covers only the listed ore tags, so any block outside them earns just the base
     * XP.
     */
    private static boolean isOre(BlockEvent.BreakEvent event) {
        BlockState state = event.getState();
        return state.is(BlockTags.COAL_ORES)
                || state.is(BlockTags.COPPER_ORES)
                || state.is(BlockTags.IRON_ORES)
                || state.is(BlockTags.GOLD_ORES)
                || state.is(BlockTags.REDSTONE_ORES)
                || state.is(BlockTags.LAPIS_ORES)
                || state.is(BlockTags.DIAMOND_ORES)
                || state.is(BlockTags.EMERALD_ORES);
    }

    /**
     * Creates each effect as ambient, with particles hidden and the HUD icon shown, so frequent
     * reapplying stays visually quiet.
     */
    private static void add(
            ServerPlayer player, Holder<MobEffect> effect, int duration, int amplifier) {
        player.addEffect(new MobEffectInstance(effect, duration, amplifier, true, false, true));
    }

    /**
     * Emits 4 + rank dust particles tinted by the index's rarity color at the broken block's
     * center. It also adds rank/3 XP, which is zero below rank 3.
     */
    private static void miningRune(ServerPlayer player, BlockEvent.BreakEvent event, int index, int rank) {
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }
        int color = PickaxeRarity.of(index).color();
        DustParticleOptions dust = new DustParticleOptions(color, 0.80f + rank * 0.04f);
        BlockPos pos = event.getPos();
        level.sendParticles(dust, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, 4 + rank, 0.35, 0.35, 0.35, 0.01);
        event.setExpToDrop(event.getExpToDrop() + rank / 3);
    }

    /**
     * Must stay in step with the switch in onBlockBreak, where default here covers remainder 9,
     * the rune branch. Rank is computed the same way, so index 47 reads as earth healing, rank 5.
     */
    public static String passiveDescription(int index) {
        int rank = 1 + index / 10;
        String detail = switch (index % 10) {
            case 0 -> MinexLanguage.text("добавочный опыт", "bonus experience");
            case 1 -> MinexLanguage.text("шанс авторемонта", "self-repair chance");
            case 2 -> MinexLanguage.text("импульс спешки", "haste pulse");
            case 3 -> MinexLanguage.text("шахтёрское зрение", "miner's vision");
            case 4 -> MinexLanguage.text("удача старателя", "prospector's luck");
            case 5 -> MinexLanguage.text("ускорение проходчика", "tunneler speed");
            case 6 -> MinexLanguage.text("насыщение рудокопа", "miner's nourishment");
            case 7 -> MinexLanguage.text("лечение землёй", "earth healing");
            case 8 -> MinexLanguage.text("каменная защита", "stone protection");
            default -> MinexLanguage.text("рудная руна", "ore rune");
        };
        return MinexLanguage.text("Пассивно: ", "Passive: ") + detail
                + MinexLanguage.text(" • ранг ", " • rank ") + rank;
    }
}
