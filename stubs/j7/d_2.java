// Stand-in for Room's InvalidationTracker (obfuscated j7.d_2) with its database (c), pending flag (d), refresher (f) and observer map (h).
package j7;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class d_2 {
    public final Database c;
    public final AtomicBoolean d = new AtomicBoolean(false);
    public final Refresher f = new Refresher();
    public final Observers h = new Observers();

    public d_2(SQLiteDatabase database) {
        this.c = new Database(database);
    }

    /** Whether the database is open. */
    public boolean a() {
        return c.c.db.isOpen();
    }

    public static final class Database {
        public final ReentrantReadWriteLock h = new ReentrantReadWriteLock();
        public final Helper c;
        /** Whether reads run inside a transaction. */
        public boolean f;

        Database(SQLiteDatabase db) {
            this.c = new Helper(db);
        }

        public Cursor g(cy.b query) {
            return c.db.rawQuery(query.sql, null);
        }
    }

    public static final class Helper {
        final SQLiteDatabase db;

        Helper(SQLiteDatabase db) {
            this.db = db;
        }

        public Db B() {
            return new Db(db);
        }
    }

    public static final class Db {
        public final Object b;

        Db(SQLiteDatabase db) {
            this.b = db;
        }

        public void b() {
            ((SQLiteDatabase) b).beginTransaction();
        }

        public void p() {
            ((SQLiteDatabase) b).setTransactionSuccessful();
        }

        public void l() {
            ((SQLiteDatabase) b).endTransaction();
        }
    }

    public static final class Refresher {
        public int refreshes;

        public void q() {
            refreshes++;
        }
    }

    public static final class Observers implements Iterable<Map.Entry<Object, Object>> {
        public final Map<Object, Object> map = new LinkedHashMap<>();

        @Override
        public t1.b iterator() {
            return new t1.b(map.entrySet().iterator());
        }
    }
}
