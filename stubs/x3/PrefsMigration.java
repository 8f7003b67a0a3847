// Stand-in for AndroidX DataStore's SharedPreferencesMigration (renamed x3.PrefsMigration): migrates the named
// SharedPreferences file when shouldRunMigration says so.
package x3;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PrefsMigration {
    public final Context context;
    public final String sharedPreferencesName;
    public final Set<String> keysToMigrate;
    public final Function1<Object, Object> shouldRunMigration;
    public final Function2<Object, Object, Object> migrate;

    public PrefsMigration(Context context, String sharedPreferencesName, Set<String> keysToMigrate,
            Function1 shouldRunMigration, Function2 migrate) {
        this.context = context;
        this.sharedPreferencesName = sharedPreferencesName;
        this.keysToMigrate = keysToMigrate;
        this.shouldRunMigration = shouldRunMigration;
        this.migrate = migrate;
    }

    /** The migrated data, or the current data unchanged when no migration is due. */
    public Object migrateFrom(Object currentData) {
        SharedPreferences preferences = context.getSharedPreferences(sharedPreferencesName, Context.MODE_PRIVATE);
        if (!Boolean.TRUE.equals(shouldRunMigration.invoke(preferences))) {
            return currentData;
        }
        return migrate.invoke(preferences, currentData);
    }
}
