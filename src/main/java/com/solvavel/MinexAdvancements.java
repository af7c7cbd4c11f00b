/*
 * Awards one criterion of a Minex advancement, found on the player's server through MinexMod.id;
 * an id the server doesn't know awards nothing.
 */
package com.solvavel;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.server.level.ServerPlayer;

/** Minex advancements whose criteria only the mod grants. */
public final class MinexAdvancements {
    private MinexAdvancements() {}

    public static void grant(ServerPlayer player, String advancement, String criterion) {
        AdvancementHolder holder = player.level().getServer().getAdvancements().get(MinexMod.id(advancement));
        if (holder != null) {
            player.getAdvancements().award(holder, criterion);
        }
    }
}
