/*
 * Search modes, each carrying the integer key Synonymizer passes to the native search.
 */
package com.soltania.synonymizer.core;

public enum SynonymizerMode {
    MODE_ZIP_FIRST(0),
    MODE_ZIP_ALL(1),
    MODE_IN_MEMORY_FIRST(2),
    MODE_IN_MEMORY_ALL(3);

    private final int key;

    SynonymizerMode(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    public static SynonymizerMode fromKey(int key) {
        for (SynonymizerMode mode : values()) {
            if (mode.getKey() == key) {
                return mode;
            }
        }

        // Unknown keys fall back to the first mode, e.g. key 7 gives MODE_ZIP_FIRST.
        return MODE_ZIP_FIRST;
    }

    public static SynonymizerMode fromName(String name) {
        for (SynonymizerMode mode : values()) {
            if (mode.toString().equals(name)) {
                return mode;
            }
        }

        // Matches the constant's exact name; null or unmatched names also give MODE_ZIP_FIRST.
        return MODE_ZIP_FIRST;
    }
}
