// Stand-in for Minecraft's ServerPlayerGameMode: a player breaking a block, as Forge posts it.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
    private final ServerPlayer player;

    public ServerPlayerGameMode(ServerPlayer player) {
        this.player = player;
    }

    /** Posts BlockEvent.BreakEvent, then sets air and drops the experience the event asks for. */
    public boolean destroyBlock(BlockPos pos) {
        ServerLevel level = player.level();
        BlockState state = level.getBlockState(pos);
        BlockEvent.BreakEvent event = new BlockEvent.BreakEvent(level, pos, state, player);
        BlockEvent.BreakEvent.BUS.post(event);
        level.setBlockAndUpdate(pos, Blocks.AIR.defaultBlockState());
        if (event.getExpToDrop() > 0) {
            level.addFreshEntity(new ExperienceOrb(level, pos.getX() + 0.5D, pos.getY() + 0.5D, pos.getZ() + 0.5D, event.getExpToDrop()));
        }
        return true;
    }
}
