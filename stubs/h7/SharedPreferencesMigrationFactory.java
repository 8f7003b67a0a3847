// Stand-in for the DataStore migration's shouldRunMigration (renamed h7.SharedPreferencesMigrationFactory, kind 3):
// migrate when the preferences hold any of the keys (any key at all for MIGRATE_ALL_KEYS).
package h7;

import android.content.SharedPreferences;

import java.util.Set;

import kotlin.jvm.functions.Function1;

public final class SharedPreferencesMigrationFactory implements Function1<Object, Object> {
    public final Set<String> keys;
    public final Object extra;
    public final int kind;

    public SharedPreferencesMigrationFactory(Set<String> keys, Object extra, int kind) {
        this.keys = keys;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object preferences) {
        java.util.Map<String, ?> all = ((SharedPreferences) preferences).getAll();
        if (keys == y3.SharedPreferencesKeys.migrateAllKeys) {
            return !all.isEmpty();
        }
        for (String key : keys) {
            if (all.containsKey(key)) {
                return true;
            }
        }
        return false;
    }
}
