/*
 * Keeps two in-memory sets of pickaxe indices, favorites and discovered ones, and stores them in a
 * two-line text file in the game directory's config folder. load must run first. It sets the path
 * that save depends on, marks index 0 as discovered, and reads "favorites=" and "discovered="
 * lines, keeping only integers from 0 to 99. observe and toggleFavorite change the sets and
 * rewrite the whole file. Read and write errors are ignored, so changes may exist only in memory.
 */
package com.solvavel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

import net.minecraft.world.entity.player.Inventory;

public final class MinexGuideData {
    private static final Set<Integer> FAVORITES = new HashSet<>();
    private static final Set<Integer> DISCOVERED = new HashSet<>();
    private static Path file;

    private MinexGuideData() {}

    public static void load(Path gameDirectory) {
        file = gameDirectory.resolve("config").resolve("minex-guide-data.txt");
        // Index 0 counts as discovered even when the file is missing or cannot be read.
        DISCOVERED.add(0);
        if (!Files.exists(file)) return;
        try {
            for (String line : Files.readAllLines(file, StandardCharsets.UTF_8)) {
                // The substring lengths equal the prefix lengths: 10 for "favorites=" and 11 for
                // "discovered=".
                if (line.startsWith("favorites=")) parse(line.substring(10), FAVORITES);
                if (line.startsWith("discovered=")) parse(line.substring(11), DISCOVERED);
            }
        } catch (IOException ignored) {
        }
    }

    public static void observe(Inventory inventory) {
        boolean changed = false;
        for (int slot = 0; slot < inventory.getContainerSize(); slot++)
            if (inventory.getItem(slot).getItem() instanceof MinexPickaxeItem pickaxe)
                for (int index = 0; index <= pickaxe.definition().index(); index++) changed |= DISCOVERED.add(index);
        if (changed) save();
    }

    public static boolean discovered(int index) {return DISCOVERED.contains(index);}

    public static boolean favorite(int index) {return FAVORITES.contains(index);}

    public static void toggleFavorite(int index) {
        // remove returns false when the index is absent, so each call flips membership.
        if (!FAVORITES.remove(index)) FAVORITES.add(index);
        save();
    }

    private static void parse(String value, Set<Integer> output) {
        if (value.isBlank()) return;
        for (String part : value.split(",")) {
            try {
                int index = Integer.parseInt(part);
                // Parts padded with spaces, such as " 3", fail parseInt and are dropped. Values
                // outside 0..99 are dropped too.
                if (index >= 0 && index < 100) output.add(index);
            } catch (NumberFormatException ignored) {
            }
        }
    }

    private static void save() {
        // Until load has set the path, changes stay in memory only.
        if (file == null) return;
        try {
            Files.createDirectories(file.getParent());
            Files.writeString(file,
                "favorites=" + join(FAVORITES) + "\n" +
                "discovered=" + join(DISCOVERED),
                StandardCharsets.UTF_8
            );
        } catch (IOException ignored) {
        }
    }

    private static String join(Set<Integer> values) {
        return values.stream().sorted().map(String::valueOf).collect(Collectors.joining(","));
    }
}
