// Stand-in for Minecraft's ParticleTypes: the vanilla particles Minex sends.
package net.minecraft.core.particles;

public final class ParticleTypes {
    public static final ParticleOptions END_ROD = new ParticleOptions() {
    };
    public static final ParticleOptions ENCHANT = new ParticleOptions() {
    };

    private ParticleTypes() {
    }
}
