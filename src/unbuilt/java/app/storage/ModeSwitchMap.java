package app.storage;

import app.mode.Mode;

/**
 * Builds a table once, at class load, that maps the first three Mode ordinals to case numbers 1, 2
 * and 3; any further ordinal stays 0.
 */
public abstract class ModeSwitchMap {
    public static final int[] $SwitchMap$app$mode$Mode;

    // maps Mode ordinals to switch case labels
    static {
        int[] map = new int[Mode.values().length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[2] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$mode$Mode = map;
    }
}
