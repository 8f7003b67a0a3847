package db;

/**
 * Holds a database helper; callers lock on the holder around its use.
 */
public final class DbHolder {
    public final Object helper;

    public DbHolder(Object helper) {
        this.helper = helper;
    }
}
