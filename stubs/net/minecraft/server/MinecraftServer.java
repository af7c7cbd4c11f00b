// Stand-in for Minecraft's integrated server: one level, its players, its advancements, and a tick.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    private final ServerLevel overworld = new ServerLevel(this);
    private final List<ServerPlayer> players = new ArrayList<>();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();

    public ServerLevel overworld() {
        return overworld;
    }

    public List<ServerPlayer> getPlayers() {
        return players;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    /**
     * Ticks only the one level and then each player, where Minecraft's server tick does much more.
     */
    public void tickServer() {
        overworld.tick();
        for (ServerPlayer player : List.copyOf(players)) {
            player.tick();
        }
    }
}
