// Stand-in for Minecraft's TooltipDisplay: which parts of a tooltip are shown (all, by default).
package net.minecraft.world.item.component;

public final class TooltipDisplay {
    public static final TooltipDisplay DEFAULT = new TooltipDisplay();

    private TooltipDisplay() {
    }
}
