/*
 * Holds one process-wide English/Russian switch, saved as a single word in
 * config/minex-language.txt. load sets the file path and must run first; before that, setEnglish
 * changes only the in-memory flag.
 */
package com.solvavel;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

public final class MinexLanguage {
    private static boolean english;
    private static Path configFile;

    private MinexLanguage() {
    }

    public static void load(Path gameDirectory) {
        configFile = gameDirectory.resolve("config").resolve("minex-language.txt");
        try {
            // A missing file, a read error or any content other than exactly "en" after trimming
            // selects Russian.
            english = Files.exists(configFile) && Files.readString(configFile, StandardCharsets.UTF_8).trim().equals("en");
        } catch (IOException ignored) {
            english = false;
        }
    }

    public static void setEnglish(boolean value) {
        english = value;
        if (configFile == null) {
            return;
        }

        try {
            Files.createDirectories(configFile.getParent());
            // Write errors are ignored, and the in-memory choice still applies for this session.
            Files.writeString(configFile, english ? "en" : "ru", StandardCharsets.UTF_8);
        } catch (IOException ignored) {
        }
    }

    public static boolean isEnglish() {
        return english;
    }

    public static String text(String russian, String englishText) {
        return english ? englishText : russian;
    }
}
