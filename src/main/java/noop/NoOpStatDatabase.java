package noop;

import com.velvidex.lib.insight.stat.cache.database.InsightDatabaseBean;

import java.util.List;

import datastore.InsightDataStore;

/**
 * The store used on emulators: keeps nothing, so events live only in the memory cache.
 */
public class NoOpStatDatabase implements InsightDataStore {
    @Override
    public void clean(long duration) {
    }

    @Override
    public int count(long duration) {
        return 0;
    }

    @Override
    public List<InsightDatabaseBean> query(long duration, int type) {
        return null;
    }

    @Override
    public void removeById(long id) {
    }

    /** -1: no row was written. */
    @Override
    public long save(InsightDatabaseBean bean, int type) {
        return -1;
    }
}
