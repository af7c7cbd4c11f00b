// Stand-in for Minecraft's InputConstants: key codes, and the kind of input a key mapping is bound to.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    /**
     * Only KEYSYM here; Minecraft's Type also has SCANCODE and MOUSE.
     */
    public static final int KEY_L = 76;
    public static final int KEY_N = 78;

    private InputConstants() {
    }

    public enum Type {
        KEYSYM
    }
}
