// Stand-in for Minecraft's InteractionResult: what came of using an item or a block.
package net.minecraft.world;

public enum InteractionResult {
    SUCCESS,
    SUCCESS_SERVER,
    FAIL,
    PASS
}
