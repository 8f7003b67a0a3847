package com.telriren.android;

/**
 * Immutable name, index and label, each set once in the constructor.
 */
public final class ConfigEntry {
    public final String  name;
    public final int     index;
    public final String  label;

    public ConfigEntry(String name, int index, String label) {
        this.name = name;
        this.index = index;
        this.label = label;
    }
}
