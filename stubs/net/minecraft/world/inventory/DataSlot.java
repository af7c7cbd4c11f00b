// Stand-in for Minecraft's DataSlot: one number a menu keeps in step with its screen.
package net.minecraft.world.inventory;

public abstract class DataSlot {
    public abstract int get();

    public abstract void set(int value);
}
