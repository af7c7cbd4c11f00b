// Stand-in for Minecraft's ParticleOptions: a kind of particle a server sends.
package net.minecraft.core.particles;

public interface ParticleOptions {
}
