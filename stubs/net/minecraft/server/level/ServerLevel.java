// Stand-in for Minecraft's ServerLevel: the server's level, which sends particles to the players.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /** The particles sent, newest last, for whoever watches. */
    public final List<ParticleOptions> particles = new ArrayList<>();
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() {
        return server;
    }

    /**
     * Both overloads record only the type, dropping position, count, spread and speed; Minecraft
     * sends these to players.
     */
    public void sendParticles(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(type);
    }

    public void sendParticles(ServerPlayer player, ParticleOptions type, boolean overrideLimiter, boolean alwaysShow,
                              double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        particles.add(type);
    }
}
