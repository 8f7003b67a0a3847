// Stand-in for AndroidX DataStore's migration key set (renamed x3.PreferenceKeys.allKeys): the keys to migrate, all of them when it is the MIGRATE_ALL_KEYS set.
package x3;

import java.util.Set;

public final class PreferenceKeys {
    public static final Set<String> allKeys = y3.SharedPreferencesKeys.migrateAllKeys;
}
