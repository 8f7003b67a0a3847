// Stand-in for Datatransport's SQLiteEventStore (renamed storage.EventDatabase): events, dropped-event counts and the
// metrics upload stamp in an in-memory SQLite database.
package storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real store, nothing here deletes events older than config.maxAgeMs, and the schema
 * has only the columns that these methods read and write.
 */
public class EventDatabase {
    public final Clock clock;
    public final Config config;
    private SQLiteDatabase db;

    public EventDatabase(Clock clock, Config config) {
        this.clock = clock;
        this.config = config;
    }

    public synchronized SQLiteDatabase openDatabase() {
        if (db == null) {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, transport_name TEXT, timestamp_ms INTEGER, payload BLOB)");
            db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason INTEGER, events_dropped_count INTEGER, PRIMARY KEY(log_source, reason))");
            db.execSQL("CREATE TABLE global_log_event_state (last_metrics_upload_ms INTEGER)");
            db.execSQL("INSERT INTO global_log_event_state VALUES (" + clock.now() + ")");
        }
        return db;
    }

    public static Object readCursor(Cursor cursor, rows.RowVisitor visitor) {
        try {
            return visitor.apply(cursor);
        } finally {
            cursor.close();
        }
    }

    public void recordDropped(int count, metrics.DropReason reason, String logSource) {
        SQLiteDatabase database = openDatabase();
        String[] key = {logSource, Integer.toString(reason.ordinal())};
        Cursor cursor = database.rawQuery("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = ? AND reason = ?", key);
        try {
            if (cursor.moveToFirst()) {
                database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + " + count
                        + " WHERE log_source = ? AND reason = ?", key);
                return;
            }
        } finally {
            cursor.close();
        }
        ContentValues values = new ContentValues();
        values.put("log_source", logSource);
        values.put("reason", reason.ordinal());
        values.put("events_dropped_count", count);
        database.insert("log_event_dropped", null, values);
    }

    public long store(String transportName, long timestampMs, byte[] payload) {
        ContentValues values = new ContentValues();
        values.put("transport_name", transportName);
        values.put("timestamp_ms", timestampMs);
        values.put("payload", payload);
        return openDatabase().insert("events", null, values);
    }

    /** Every stored event, oldest first. */
    public List<signing.SigningInfoCompat> loadAll(Object reader) {
        // The reader argument is ignored and every row is returned, whereas the real store's batch
        // load keeps to one transport context and a page-size limit.
        List<signing.SigningInfoCompat> events = new ArrayList<>();
        Cursor cursor = openDatabase().rawQuery("SELECT _id, transport_name, payload FROM events ORDER BY timestamp_ms", new String[0]);
        try {
            while (cursor.moveToNext()) {
                events.add(new signing.SigningInfoCompat(cursor.getLong(0), cursor.getString(1), cursor.getBlob(2)));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    public interface Clock {
        long now();
    }

    public static final class Config {
        public final long maxAgeMs;

        public Config(long maxAgeMs) {
            this.maxAgeMs = maxAgeMs;
        }
    }
}
