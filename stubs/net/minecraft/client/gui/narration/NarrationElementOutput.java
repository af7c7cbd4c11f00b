// Stand-in for Minecraft's NarrationElementOutput: where a widget says what it is.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
    /**
     * Minecraft's add also takes a NarratedElementType; this one takes only the text.
     */
    void add(Component text);
}
