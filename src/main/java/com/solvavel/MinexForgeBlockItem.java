/*
 * Gives the forge's block item a name built from a literal chosen by MinexLanguage.text between
 * Russian and English, ignoring both the stack's data and any translation key.
 */
package com.solvavel;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public final class MinexForgeBlockItem extends BlockItem {
    public MinexForgeBlockItem(Block block, Item.Properties properties) { super(block, properties); }

    @Override
    public Component getName(ItemStack stack) {
        return Component.literal(MinexLanguage.text("Великая кузня Minex 9×9", "Minex Grand Forge 9×9"));
    }
}
