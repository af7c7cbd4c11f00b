// Stand-in for Minecraft's Container: numbered stacks.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack getItem(int slot);

    void setItem(int slot, ItemStack stack);

    /** Takes up to amount from the slot, telling the container it changed. */
    ItemStack removeItem(int slot, int amount);

    /** Takes the whole slot without telling anyone. */
    ItemStack removeItemNoUpdate(int slot);

    void setChanged();
}
