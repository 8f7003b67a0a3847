// Stand-in for WorkManager's obfuscated Logger (work.SqliteEventStore): tag() prefixes, get().log() writes to android.util.Log.
package work;

import android.util.Log;

public class SqliteEventStore {
    private static final SqliteEventStore INSTANCE = new SqliteEventStore();

    public static String tag(String name) {
        return "WM-" + name;
    }

    public static SqliteEventStore get() {
        return INSTANCE;
    }

    public void log(String tag, String message) {
        Log.d(tag, message);
    }

    public void log(String tag, String message, Throwable t) {
        Log.d(tag, message, t);
    }
}
