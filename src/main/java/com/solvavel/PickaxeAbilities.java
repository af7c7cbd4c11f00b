/*
 * Runs server-side pickaxe abilities chosen by a single index, where index mod 10 selects one of
 * ten effects and index / 10 + 1 gives the tier. activate refuses to run while the stack's
 * cooldown is pending. It raises the tier using the stack's mastery level, ray-picks a target
 * block, and dispatches to the chosen effect. It charges cost only when the effect reports
 * success: mastery XP, a new ready time in the item's custom data, durability loss, and sound and
 * particles. Every ability that breaks blocks goes through mine, which filters what may be broken
 * and then breaks it through the player's game mode.
 */
package com.solvavel;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.ForgeHooks;

public final class PickaxeAbilities {
    /**
     * Custom-data key holding the absolute game time at which the stack may use an ability again.
     * There is one such value per stack, whatever ability index set it.
     */
    private static final String COOLDOWN_READY_AT = "MinexAbilityReadyAt";

    private PickaxeAbilities() {
    }

    public static void register() {
    }

    /**
     * For example, index 23 gives type 3 and tier 3, so 7 + 6 + 9 = 22 seconds. Type 9 gets an
     * extra 2 s per tier, so index 9 gives 7 + 18 + 3 + 2 = 30. floorMod keeps the type in 0–9 for
     * negative indices, while the division truncates toward zero.
     */
    public static int cooldownSeconds(int abilityIndex) {
        int type = Math.floorMod(abilityIndex, 10);
        int tier = abilityIndex / 10 + 1;
        return 7 + type * 2 + tier * 3 + (type == 9 ? tier * 2 : 0);
    }

    /**
     * Converts to ticks at 20 per second, scales by the mastery multiplier, and rounds. For
     * example, 22 s at a multiplier of 0.8 gives 352 ticks. The result never drops below 20 ticks.
     */
    public static int cooldownTicks(int abilityIndex, ItemStack stack) {
        return Math.max(20, Math.round(cooldownSeconds(abilityIndex) * 20 * PickaxeMastery.cooldownMultiplier(stack)));
    }

    /**
     * A stack with no custom data or no stored key reads as ready time 0, so it has no cooldown.
     * The difference is clamped to 0 and Integer.MAX_VALUE before the cast, so a ready time far
     * ahead cannot wrap negative.
     */
    public static int cooldownRemainingTicks(ItemStack stack, Level level) {
        CustomData customData = stack.get(DataComponents.CUSTOM_DATA);
        long readyAt = customData == null ? 0 : customData.copyTag().getLongOr(COOLDOWN_READY_AT, 0L);
        return (int) Math.min(Integer.MAX_VALUE, Math.max(0, readyAt - level.getGameTime()));
    }

    /**
     * Gives the remaining fraction in the range 0 to 1. The stored ready time was fixed with the
     * multiplier in force at activation, so the remaining ticks can exceed today's total; the
     * Math.min caps that at 1.
     */
    public static float cooldownPercent(int abilityIndex, ItemStack stack, Level level) {
        int total = cooldownTicks(abilityIndex, stack);
        return total <= 0 ? 0 : Math.min(1F, cooldownRemainingTicks(stack, level) / (float) total);
    }

    /**
     * Returns true only when the effect succeeded and its costs were applied. Failures leave
     * cooldown, XP and durability unchanged.
     */
    public static boolean activate(ServerPlayer player, ItemStack stack, int abilityIndex) {
        if (cooldownRemainingTicks(stack, player.level()) > 0) {
            return false;
        }

        ServerLevel level = player.level();
        int type = Math.floorMod(abilityIndex, 10);
        int tier = abilityIndex / 10 + 1;
        // Mastery raises the effective tier, capped at 10
        int masteryBoost = PickaxeMastery.level(stack) / 4;
        // For example, index 15 is type 5 at tier 2. With mastery level 9 the boost is 9 / 4 = 2,
        // so the effective tier is 4.
        int effectiveTier = Math.min(10, tier + masteryBoost);
        // Reach grows by 0.35 blocks per effective tier: 7.35 at tier 1, up to 10.5 at tier 10.
        // When nothing is hit, area effects center on the player's own block.
        BlockHitResult target = targetBlock(player, 7.0D + effectiveTier * 0.35D);
        BlockPos center = target == null ? player.blockPosition() : target.getBlockPos();
        // Types 3, 4 and 5 need a hit block and fail without one. Their results, and those of
        // types 6 and 7, count as success when at least one block or entity was affected.
        boolean success = switch (type) {
            case 0 -> survey(level, player, center, 5 + effectiveTier, effectiveTier);
            case 1 -> repair(player, stack, 10 + effectiveTier * 8);
            case 2 -> miningRush(player, effectiveTier);
            case 3 -> target != null && veinMine(player, target.getBlockPos(), 5 + effectiveTier * 4) > 0;
            case 4 -> target != null && planeMine(player, target.getBlockPos(), target.getDirection(), planeRadius(effectiveTier), 9 + effectiveTier * 5) > 0;
            case 5 -> target != null && tunnel(player, target, 3 + effectiveTier, effectiveTier >= 8 ? 1 : 0) > 0;
            case 6 -> oreSweep(player, center, 3 + effectiveTier, effectiveTier, 4 + effectiveTier * 3) > 0;
            case 7 -> magnet(level, player, center, 6 + effectiveTier * 2) > 0;
            case 8 -> geomancy(level, player, center, effectiveTier);
            default -> heartOfMine(level, player, stack, target, effectiveTier);
        };

        // The message is shown on the action bar, and no cooldown is set, so the player can retry
        // at once.
        if (!success) {
            player.displayClientMessage(Component.literal(MinexLanguage.text(
                "Способность не нашла подходящей цели.",
                "The ability found no suitable target."
            )), true);
            return false;
        }

        // cooldownTicks is evaluated after addXp, so it reads the stack in its post-XP state.
        PickaxeMastery.addXp(stack, 7 + effectiveTier * 2, player);
        int cooldown = cooldownTicks(abilityIndex, stack);
        CustomData.update(DataComponents.CUSTOM_DATA, stack, tag ->
            tag.putLong(COOLDOWN_READY_AT, player.level().getGameTime() + cooldown));
        // Durability cost is effectiveTier / 3, with a minimum of 1. Tiers 1–5 cost 1, tiers 6–8
        // cost 2, and tiers 9–10 cost 3.
        stack.hurtAndBreak(Math.max(1, effectiveTier / 3), player, EquipmentSlot.MAINHAND);
        level.playSound(null, player.blockPosition(), SoundEvents.AMETHYST_BLOCK_CHIME, SoundSource.PLAYERS, 0.75F, 0.85F + effectiveTier * 0.025F);
        level.sendParticles(ParticleTypes.ENCHANT, player.getX(), player.getEyeY() - 0.25D, player.getZ(), 12 + effectiveTier * 2, 0.45D, 0.35D, 0.45D, 0.03D);
        return true;
    }

    /**
     * Picks with partial tick 0 and without fluids. It returns null unless the ray ended on a
     * block.
     */
    private static BlockHitResult targetBlock(ServerPlayer player, double reach) {
        HitResult hit = player.pick(reach, 0F, false);
        return hit.getType() == HitResult.Type.BLOCK ? (BlockHitResult) hit : null;
    }

    /**
     * Scans a cube of side 2 × radius + 1 and marks matching ores with dust particles sent only to
     * this player. Called from activate with radius 5 + tier, tier 1 scans 13³ = 2197 positions.
     */
    private static boolean survey(ServerLevel level, ServerPlayer player, BlockPos center, int radius, int tier) {
        int found = 0;
        // Maps tier 1 to rarity index 9 and tier 10 to 99, so the dust color follows the tier's
        // rarity.
        int color = PickaxeRarity.of(Math.min(99, tier * 10 - 1)).color();
        DustParticleOptions dust = new DustParticleOptions(color, 0.9F);
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-radius, -radius, -radius), center.offset(radius, radius, radius))) {
            BlockState state = level.getBlockState(pos);
            if (!isOre(state, tier)) {
                continue;
            }
            level.sendParticles(
                player,
                dust,
                true,
                true,
                pos.getX() + 0.5D,
                pos.getY() + 0.5D,
                pos.getZ() + 0.5D,
                2,
                0.18D,
                0.18D,
                0.18D,
                0.0D
            );
            found++;
            // Marking stops after 24 + 5 × tier ores, for example 29 at tier 1.
            if (found >= 24 + tier * 5) {
                break;
            }
        }
        return found > 0;
    }

    /**
     * An undamaged pickaxe makes the ability fail, so no cooldown is used. Damage is clamped at 0.
     */
    private static boolean repair(ServerPlayer player, ItemStack stack, int amount) {
        if (!stack.isDamaged()) {
            return false;
        }
        stack.setDamageValue(Math.max(0, stack.getDamageValue() - amount));
        player.displayClientMessage(Component.literal(MinexLanguage.text(
            "Кирка восстановила " + amount + " прочности.",
            "The pickaxe restored " + amount + " durability."
        )), true);
        return true;
    }

    private static boolean miningRush(ServerPlayer player, int tier) {
        // The haste amplifier is 0 for tiers 1–3, 1 for tiers 4–7 and 2 for tiers 8 and above.
        // Durations are in ticks, for example 160 + 4 × 35 = 300 for haste at tier 4.
        int hasteLevel = tier <= 3 ? 0 : tier <= 7 ? 1 : 2;
        player.addEffect(new MobEffectInstance(MobEffects.HASTE, 160 + tier * 35, hasteLevel, true, true, true));
        player.addEffect(new MobEffectInstance(MobEffects.NIGHT_VISION, 360 + tier * 45, 0, true, false, true));
        if (tier >= 6) {
            player.addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 160 + tier * 20, 0, true, false, true));
        }
        return true;
    }

    /**
     * Breadth-first flood from the hit block through the six face neighbors. It follows only
     * blocks of exactly the starting Block, so a different block in the same ore tag stops the
     * spread.
     */
    private static int veinMine(ServerPlayer player, BlockPos start, int maxBlocks) {
        ServerLevel level = player.level();
        BlockState first = level.getBlockState(start);
        if (!isAnyOre(first)) {
            return 0;
        }

        Block oreBlock = first.getBlock();
        ArrayDeque<BlockPos> queue = new ArrayDeque<>();
        Set<BlockPos> visited = new HashSet<>();
        queue.add(start.immutable());
        int broken = 0;
        while (!queue.isEmpty() && broken < maxBlocks) {
            BlockPos pos = queue.removeFirst();
            // The queue may hold the same position more than once. visited.add drops repeats at
            // removal, and the block check runs before mining, when the position still holds ore.
            if (!visited.add(pos) || level.getBlockState(pos).getBlock() != oreBlock) {
                continue;
            }
            if (mine(player, pos)) {
                broken++;
            }
            // Neighbors are queued even when mine refused the current block, so an unbreakable ore
            // block does not cut the vein off.
            for (Direction direction : Direction.values()) {
                BlockPos next = pos.relative(direction);
                if (!visited.contains(next)) {
                    queue.addLast(next.immutable());
                }
            }
        }
        return broken;
    }

    /**
     * Tiers 1–4 give a 3×3 square, tiers 5–8 give 5×5, and tiers 9–10 give 7×7.
     */
    private static int planeRadius(int tier) {
        return tier >= 9 ? 3 : tier >= 5 ? 2 : 1;
    }

    private static int planeMine(ServerPlayer player, BlockPos center, Direction face, int radius, int maxBlocks) {
        int broken = 0;
        for (int a = -radius; a <= radius && broken < maxBlocks; a++) {
            for (int b = -radius; b <= radius && broken < maxBlocks; b++) {
                // The square lies across the two axes perpendicular to the hit face and includes
                // the hit block. At tier 5 the 25 positions stay under the cap of 9 + 25 = 34, so
                // the cap never cuts that square short.
                BlockPos pos = switch (face.getAxis()) {
                    case X -> center.offset(0, a, b);
                    case Y -> center.offset(a, 0, b);
                    case Z -> center.offset(a, b, 0);
                };
                if (mine(player, pos)) {
                    broken++;
                }
            }
        }
        return broken;
    }

    private static int tunnel(ServerPlayer player, BlockHitResult target, int depth, int radius) {
        // Digs away from the hit face, into the block. Hits on a top or bottom face use the
        // player's horizontal facing instead.
        Direction forward = target.getDirection().getOpposite();
        if (forward.getAxis() == Direction.Axis.Y) {
            forward = player.getDirection();
        }

        int broken = 0;
        for (int step = 0; step < depth; step++) {
            BlockPos base = target.getBlockPos().relative(forward, step);
            // Width runs along the horizontal axis across the tunnel, and each column is two
            // blocks tall. A radius of 1 makes a 3×2 cross-section, and step 0 is the hit block
            // itself.
            for (int side = -radius; side <= radius; side++) {
                BlockPos pos = forward.getAxis() == Direction.Axis.X
                    ? base.offset(0, 0, side)
                    : base.offset(side, 0, 0);
                if (mine(player, pos)) {
                    broken++;
                }
                if (mine(player, pos.above())) {
                    broken++;
                }
            }
        }
        return broken;
    }

    private static int oreSweep(ServerPlayer player, BlockPos center, int radius, int tier, int maxBlocks) {
        ServerLevel level = player.level();
        int broken = 0;
        // Unlike veinMine this uses the tier-gated isOre, so low tiers skip higher ores even when
        // they are in range.
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-radius, -radius, -radius), center.offset(radius, radius, radius))) {
            if (broken >= maxBlocks) {
                break;
            }
            // betweenClosed hands out one reused mutable position, so a stable copy is passed on
            // to mining.
            if (isOre(level.getBlockState(pos), tier) && mine(player, pos.immutable())) {
                broken++;
            }
        }
        return broken;
    }

    private static int magnet(ServerLevel level, ServerPlayer player, BlockPos center, int radius) {
        // The box is the center block grown by radius in every direction. Matching items and orbs
        // are moved to just above the player's feet and stopped, and every match counts toward the
        // result.
        AABB area = new AABB(center).inflate(radius);
        int moved = 0;
        for (ItemEntity item : level.getEntitiesOfClass(ItemEntity.class, area)) {
            item.setPos(player.getX(), player.getY() + 0.35D, player.getZ());
            item.setDeltaMovement(Vec3.ZERO);
            moved++;
        }
        for (ExperienceOrb orb : level.getEntitiesOfClass(ExperienceOrb.class, area)) {
            orb.setPos(player.getX(), player.getY() + 0.35D, player.getZ());
            orb.setDeltaMovement(Vec3.ZERO);
            moved++;
        }
        return moved;
    }

    private static boolean geomancy(ServerLevel level, ServerPlayer player, BlockPos center, int tier) {
        // The cube radius is 2 + tier / 3, and at most 5 + 2 × tier blocks change. The else-if
        // chain lets lower tiers reach more branches: tier 1 can clear water, turn lava to
        // obsidian, place torches and seed amethyst, while tier 7 can only seed amethyst and tiers
        // 9–10 can only seed ore. The stone conversions are random, 1 in 18 or 1 in 28, so a scan
        // can change nothing and fail.
        int radius = 2 + tier / 3;
        int changed = 0;
        for (BlockPos pos : BlockPos.betweenClosed(center.offset(-radius, -radius, -radius), center.offset(radius, radius, radius))) {
            if (changed >= 5 + tier * 2) {
                break;
            }
            BlockPos target = pos.immutable();
            BlockState state = level.getBlockState(target);
            if (tier <= 2 && state.is(Blocks.WATER)) {
                level.setBlockAndUpdate(target, Blocks.AIR.defaultBlockState());
                changed++;
            } else if (tier <= 4 && state.is(Blocks.LAVA)) {
                level.setBlockAndUpdate(target, Blocks.OBSIDIAN.defaultBlockState());
                changed++;
            } else if (tier <= 6 && state.isAir() && Blocks.TORCH.defaultBlockState().canSurvive(level, target)) {
                level.setBlockAndUpdate(target, Blocks.TORCH.defaultBlockState());
                changed++;
            } else if (tier <= 8 && (state.is(Blocks.STONE) || state.is(Blocks.DEEPSLATE)) && level.random.nextInt(18) == 0) {
                level.setBlockAndUpdate(target, Blocks.AMETHYST_BLOCK.defaultBlockState());
                changed++;
            } else if (tier >= 9 && (state.is(Blocks.STONE) || state.is(Blocks.DEEPSLATE)) && level.random.nextInt(28) == 0) {
                level.setBlockAndUpdate(target, awakenedOre(tier).defaultBlockState());
                changed++;
            }
        }
        return changed > 0;
    }

    /**
     * Tier 10 seeds diamond ore and tier 9 seeds emerald ore.
     */
    private static Block awakenedOre(int tier) {
        return tier >= 10 ? Blocks.DIAMOND_ORE : Blocks.EMERALD_ORE;
    }

    /**
     * Combines a survey, a plane mine when a block was hit, a pull of items and orbs, mining
     * effects, and a repair of 5 + 3 × tier (35 at tier 10). miningRush returns true, so this
     * effect reports success whenever it runs.
     */
    private static boolean heartOfMine(ServerLevel level, ServerPlayer player, ItemStack stack, BlockHitResult target, int tier) {
        BlockPos center = target == null ? player.blockPosition() : target.getBlockPos();
        boolean surveyed = survey(level, player, center, 5 + tier, tier);
        int mined = target == null ? 0 : planeMine(player, target.getBlockPos(), target.getDirection(), planeRadius(tier), 12 + tier * 6);
        int magnetized = magnet(level, player, center, 8 + tier * 2);
        boolean rushed = miningRush(player, tier);
        if (stack.isDamaged()) {
            stack.setDamageValue(Math.max(0, stack.getDamageValue() - 5 - tier * 3));
        }
        return surveyed || mined > 0 || magnetized > 0 || rushed;
    }

    private static boolean mine(ServerPlayer player, BlockPos pos) {
        ServerLevel level = player.level();
        BlockState state = level.getBlockState(pos);
        // Rejects air, unbreakable blocks (negative destroy speed), and any block with a block
        // entity. Blocks outside the pickaxe tag, or ones the player's tool cannot harvest, are
        // also rejected.
        if (state.isAir() || state.getDestroySpeed(level, pos) < 0.0F || level.getBlockEntity(pos) != null) {
            return false;
        }
        if (!state.is(BlockTags.MINEABLE_WITH_PICKAXE) || !ForgeHooks.isCorrectToolForDrops(state, player)) {
            return false;
        }
        // Breaking through the player's game mode returns whether the block was actually
        // destroyed, and the callers count breaks from that result.
        return player.gameMode.destroyBlock(pos);
    }

    /**
     * Tier-independent ore test used to start a vein. A vein of any listed ore can be mined at
     * tier 1.
     */
    private static boolean isAnyOre(BlockState state) {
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
     * Ores unlock cumulatively by tier: coal at 1, copper and iron at 2, gold and redstone at 3,
     * lapis at 4, diamond at 5, and emerald at 6 and above.
     */
    private static boolean isOre(BlockState state, int tier) {
        if (state.is(BlockTags.COAL_ORES)) {
            return true;
        }
        if (tier >= 2 && (state.is(BlockTags.COPPER_ORES) || state.is(BlockTags.IRON_ORES))) {
            return true;
        }
        if (tier >= 3 && (state.is(BlockTags.GOLD_ORES) || state.is(BlockTags.REDSTONE_ORES))) {
            return true;
        }
        if (tier >= 4 && state.is(BlockTags.LAPIS_ORES)) {
            return true;
        }
        if (tier >= 5 && state.is(BlockTags.DIAMOND_ORES)) {
            return true;
        }
        return tier >= 6 && state.is(BlockTags.EMERALD_ORES);
    }
}
