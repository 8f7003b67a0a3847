// Stand-in for Play Services measurement's database (its EES config rows by app id), kept in memory.
package app.flags3;

import java.util.HashMap;

public final class ConfigDatabase {
    /** A config row: c holds the stored config bytes. */
    public static final class ConfigRow {
        public final Object c;

        public ConfigRow(byte[] c) {
            this.c = c;
        }
    }

    private final HashMap<String, ConfigRow> rows = new HashMap<>();

    public synchronized void storeConfig(String appId, byte[] config) {
        rows.put(appId, new ConfigRow(config));
    }

    public synchronized ConfigRow queryConfig(String appId) {
        return rows.get(appId);
    }
}
