/*
 * Opens the log store's SQLite file at schema version 1 and creates the log table when the file is
 * new; closeDatabase closes a handle only if it is non-null and still open.
 */
package logstore;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The log store's database: one table "log" of timestamped entries.
 */
public final class LogDbHelper extends SQLiteOpenHelper {
    public LogDbHelper(Context context) {
        super(context, "logstore.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // IF NOT EXISTS makes this statement harmless if the table already exists.
        db.execSQL("CREATE TABLE IF NOT EXISTS log (_id INTEGER PRIMARY KEY AUTOINCREMENT, time INTEGER, content TEXT)");
    }

    /**
     * Upgrades do nothing, so raising the version leaves the existing table unchanged.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void closeDatabase(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }
}
