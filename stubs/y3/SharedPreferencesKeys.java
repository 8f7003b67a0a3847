// Stand-in for AndroidX DataStore's MIGRATE_ALL_KEYS marker (renamed y3.SharedPreferencesKeys.migrateAllKeys).
package y3;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SharedPreferencesKeys {
    public static final Set<String> migrateAllKeys = new LinkedHashSet<>();
}
