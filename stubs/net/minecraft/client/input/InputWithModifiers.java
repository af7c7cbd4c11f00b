// Stand-in for Minecraft's InputWithModifiers: the click or key press that pressed a widget.
package net.minecraft.client.input;

public interface InputWithModifiers {
}
