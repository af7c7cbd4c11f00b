// Stand-in for Minecraft's Options: whether the GUI is hidden, and the registered key mappings.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

public class Options {
    /**
     * A list here; Minecraft's keyMappings is an array.
     */
    public final List<KeyMapping> keyMappings = new ArrayList<>();
    public boolean hideGui;
}
