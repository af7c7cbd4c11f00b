/*
 * A block that, when used without an item, opens a menu on the server side: an anonymous
 * MenuProvider titles it with the Grand Forge item's hover name and builds a GrandForgeMenu tied
 * to the block's level and position.
 */
package com.solvavel;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/** The 9×9 Grand Forge: using it opens its menu. */
public final class GrandForgeBlock extends Block {
    public GrandForgeBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // The client skips opening and only returns SUCCESS, so both sides report the use as
        // handled while the server alone opens the menu.
        if (!level.isClientSide()) {
            player.openMenu(new MenuProvider() {
                @Override
                public Component getDisplayName() {
                    // A fresh stack of the Grand Forge item is made only to read its hover name
                    // for the title.
                    return new ItemStack(MinexMod.GRAND_FORGE_ITEM.get()).getHoverName();
                }

                @Override
                public AbstractContainerMenu createMenu(int id, Inventory inventory, Player owner) {
                    return new GrandForgeMenu(id, inventory, ContainerLevelAccess.create(level, pos));
                }
            });
        }
        return InteractionResult.SUCCESS;
    }
}
