// Stand-in for Minecraft's SoundEvents: the vanilla sounds Minex plays.
package net.minecraft.sounds;

import net.minecraft.resources.Identifier;

public final class SoundEvents {
    public static final SoundEvent AMETHYST_BLOCK_CHIME = new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", "block.amethyst_block.chime"));
    public static final SoundEvent ANVIL_USE = new SoundEvent(Identifier.fromNamespaceAndPath("minecraft", "block.anvil.use"));

    private SoundEvents() {
    }
}
