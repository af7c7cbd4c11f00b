package com.solvavel;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.fml.ModLoader;

/**
 * Loads Minex once for all tests, through the stand-in's loader, with the game directory in a temporary folder.
 * Before loading it leaves config files for client setup to read: English, and pickaxe 043 as a favorite.
 */
final class MinexTestHost {
    static final Path GAME_DIR;
    /** What client setup read from those files. */
    static final boolean READ_ENGLISH, READ_FAVORITE_43;

    static {
        try {
            GAME_DIR = Files.createTempDirectory("minex-game");
            Files.createDirectories(GAME_DIR.resolve("config"));
            // Written before loading so client setup reads them. favorites=42 is pickaxe 043,
            // since indices start at 0.
            Files.writeString(GAME_DIR.resolve("config/minex-language.txt"), "en");
            Files.writeString(GAME_DIR.resolve("config/minex-guide-data.txt"), "favorites=42\ndiscovered=0");
            Minecraft.getInstance().gameDirectory = GAME_DIR.toFile();
            // The static block runs once per JVM. A failure here becomes
            // ExceptionInInitializerError, and every later use of the class fails.
            ModLoader.load(MinexMod.class);
            READ_ENGLISH = MinexLanguage.isEnglish();
            READ_FAVORITE_43 = MinexGuideData.favorite(42);
        } catch (Exception e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    private MinexTestHost() {}

    /** A new world of its own with one player standing at 0.5, 64, 0.5 and looking south; the client plays it. */
    static ServerPlayer player() {
        // Each call builds a new server, so blocks and entities don't carry over between tests.
        // Static state such as language and guide data does.
        ServerPlayer player = new ServerPlayer(new MinecraftServer().overworld());
        player.setPos(0.5, 64, 0.5);
        Minecraft.getInstance().player = player;
        return player;
    }

    /**
     * index is 0-based.
     */
    static ItemStack pickaxe(int index) {
        return new ItemStack(MinexMod.PICKAXES.get(index).get());
    }
}
