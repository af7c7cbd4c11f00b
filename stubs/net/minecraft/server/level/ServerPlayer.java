// Stand-in for Minecraft's ServerPlayer: a player on the server, with its game mode, its advancements, a ray from its eye and its tick.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    private final PlayerAdvancements advancements = new PlayerAdvancements();

    public ServerPlayer(ServerLevel level) {
        super(level);
        // Here construction alone joins the server's player list; Minecraft adds a player there
        // when it logs in.
        level.getServer().getPlayers().add(this);
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    /** Steps a ray from the eye along the look; the first solid block it enters, with the face it entered, or a miss. */
    public HitResult pick(double reach, float partialTick, boolean includeFluids) {
        double yaw = Math.toRadians(getYRot());
        double pitch = Math.toRadians(getXRot());
        Vec3 look = new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
        BlockPos previous = BlockPos.containing(getX(), getEyeY(), getZ());
        Vec3 point = new Vec3(getX(), getEyeY(), getZ());
        // The ray advances in 0.01 steps and treats each non-air block as a full cube; Minecraft
        // clips against each block's shape for the exact hit point.
        for (double distance = 0.0D; distance <= reach; distance += 0.01D) {
            point = new Vec3(getX() + look.x() * distance, getEyeY() + look.y() * distance, getZ() + look.z() * distance);
            BlockPos pos = BlockPos.containing(point.x(), point.y(), point.z());
            if (pos.equals(previous)) {
                continue;
            }
            BlockState state = level().getBlockState(pos);
            if (!state.isAir() && (includeFluids || !state.liquid())) {
                return new BlockHitResult(point, enteredFace(previous, pos), pos, false);
            }
            previous = pos;
        }
        return BlockHitResult.miss(point, enteredFace(previous, BlockPos.containing(point.x(), point.y(), point.z())), previous);
    }

    private static Direction enteredFace(BlockPos from, BlockPos to) {
        if (to.getX() != from.getX()) {
            return to.getX() > from.getX() ? Direction.WEST : Direction.EAST;
        }
        if (to.getY() != from.getY()) {
            return to.getY() > from.getY() ? Direction.DOWN : Direction.UP;
        }
        return to.getZ() > from.getZ() ? Direction.NORTH : Direction.SOUTH;
    }

    /** The server's tick of this player: its items' inventory ticks, then its open menu's broadcast. */
    @Override
    public void tick() {
        super.tick();
        Inventory inventory = getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (!stack.isEmpty()) {
                stack.getItem().inventoryTick(stack, level(), this, slot == inventory.selected ? EquipmentSlot.MAINHAND : null);
            }
        }
        if (containerMenu != null) {
            containerMenu.broadcastChanges();
        }
    }
}
