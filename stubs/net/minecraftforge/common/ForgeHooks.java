// Stand-in for Forge's ForgeHooks: whether the player's held tool drops the block.
package net.minecraftforge.common;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public final class ForgeHooks {
    private ForgeHooks() {
    }

    public static boolean isCorrectToolForDrops(BlockState state, Player player) {
        ItemStack held = player.getMainHandItem();
        return held.getItem().isCorrectToolForDrops(held, state);
    }
}
