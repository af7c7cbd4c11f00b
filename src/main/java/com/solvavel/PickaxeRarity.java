/*
 * Maps a pickaxe index to one of six rarity tiers, each carrying a color used for rune particles
 * and a localized display name.
 */
package com.solvavel;

/** Rarity buckets by pickaxe index. */
public enum PickaxeRarity {
    COMMON(0xFFB7BEC9, "ОБЫЧНЫЙ", "COMMON"),
    RARE(0xFF55A7FF, "РЕДКИЙ", "RARE"),
    EPIC(0xFFB66CFF, "ЭПИЧЕСКИЙ", "EPIC"),
    LEGENDARY(0xFFFFB347, "ЛЕГЕНДАРНЫЙ", "LEGENDARY"),
    MYTHIC(0xFFFF5E7A, "МИФИЧЕСКИЙ", "MYTHIC"),
    ABSOLUTE(0xFFFFE66D, "АБСОЛЮТНЫЙ", "ABSOLUTE");

    private final int color;
    private final String russian;
    private final String english;

    PickaxeRarity(int color, String russian, String english) {
        this.color = color;
        this.russian = russian;
        this.english = english;
    }

    public int color() {
        return color;
    }

    public String displayName() {
        return MinexLanguage.text(russian, english);
    }

    /**
     * The first four tiers span 20 indexes each up to 79. MYTHIC covers 80 to 98, and 99 or higher
     * is ABSOLUTE. Negative indexes fall into COMMON.
     */
    public static PickaxeRarity of(int index) {
        if (index < 20) {
            return COMMON;
        }
        if (index < 40) {
            return RARE;
        }
        if (index < 60) {
            return EPIC;
        }
        if (index < 80) {
            return LEGENDARY;
        }
        if (index < 99) {
            return MYTHIC;
        }
        return ABSOLUTE;
    }
}
