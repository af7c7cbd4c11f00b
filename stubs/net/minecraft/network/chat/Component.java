// Stand-in for Minecraft's Component: literal or translated text, with a colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public final class Component {
    private final String text;
    private final boolean translatable;
    private Integer color;

    private Component(String text, boolean translatable) {
        this.text = text;
        this.translatable = translatable;
    }

    public static Component literal(String text) {
        return new Component(text, false);
    }

    public static Component translatable(String key) {
        return new Component(key, true);
    }

    public static Component empty() {
        return literal("");
    }

    public Component withColor(int color) {
        this.color = color;
        return this;
    }

    /**
     * Only the format's colour is kept, so bold clears the colour here, where Minecraft sets bold
     * and keeps the colour.
     */
    public Component withStyle(ChatFormatting formatting) {
        this.color = formatting.getColor();
        return this;
    }

    public Integer getColor() {
        return color;
    }

    public String getString() {
        return translatable ? Language.getOrDefault(text) : text;
    }

    @Override
    public String toString() {
        return getString();
    }
}
