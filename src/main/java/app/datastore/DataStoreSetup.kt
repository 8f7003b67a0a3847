/*
 * Acts as a one-argument callback whose branch is fixed by id at construction, so the caller must
 * pass a CorruptionException with id 0 and a Context with any other id, or the cast fails. Both
 * branches use the holder's name: once in the warning text and once as the SharedPreferences file
 * to migrate from.
 */
package app.datastore

import android.content.Context
import android.os.Process
import android.util.Log
import h7.SharedPreferencesMigrationFactory
import v3.CorruptionException
import x3.PreferenceKeys
import x3.PrefsMigration
import y3.MigrationFunction
import y3.SharedPreferencesKeys
import z3.PreferenceEditor

// id 0: corruption handler; any other id: migrations from SharedPreferences.
class DataStoreSetup(@JvmField val datastore: DataStoreHolder, @JvmField val id: Int) : Function1<Any?, Any?> {
    override fun invoke(context: Any?): Any? {
        when (id) {
            0 -> {
                val ex = context as CorruptionException
                Log.w(
                    DataStoreHolder::class.simpleName,
                    "CorruptionException in " + datastore.name + " DataStore running in process " + Process.myPid(),
                    ex
                )
                // The handler returns a value instead of rethrowing, so the corruption does not
                // propagate from here; what happens to the stored data then depends on
                // PreferenceEditor(true).
                return PreferenceEditor(true)
            }
            else -> {
                val appContext = context as Context
                val sharedPreferencesName = datastore.name
                val keysToMigrate = SharedPreferencesKeys.migrateAllKeys
                val shouldRunMigration = SharedPreferencesMigrationFactory(keysToMigrate, null, 3)
                val migrate = MigrationFunction(3, null)
                // The result is a list with exactly one migration, which combines the context, the
                // holder's name, the full key set and the two objects built just above.
                return listOf(
                    PrefsMigration(appContext, sharedPreferencesName, PreferenceKeys.allKeys, shouldRunMigration, migrate)
                )
            }
        }
    }
}
