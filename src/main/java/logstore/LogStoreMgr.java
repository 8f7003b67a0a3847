package logstore;

import java.util.ArrayList;
import java.util.List;

import db.DbHolder;
import com.dalvenix.core.CoreValue;

/**
 * The log store: a database of log entries and their in-memory cache.
 */
public final class LogStoreMgr {
    private static LogStoreMgr instance;

    public final DbHolder dbHolder;
    public final List<Object> cache = new ArrayList<>();

    private LogStoreMgr() {
        this.dbHolder = new DbHolder(new LogDbHelper(CoreValue.application));
    }

    public static synchronized LogStoreMgr getInstance() {
        if (instance == null) {
            instance = new LogStoreMgr();
        }
        return instance;
    }
}
