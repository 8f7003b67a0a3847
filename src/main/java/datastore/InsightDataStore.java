package datastore;

import com.velvidex.lib.insight.stat.cache.database.InsightDatabaseBean;

import java.util.List;

/**
 * The persistent store of events not yet sent. Times are create_time cutoffs in milliseconds.
 */
public interface InsightDataStore {
    void clean(long duration);

    int count(long duration);

    List<InsightDatabaseBean> query(long duration, int type);

    void removeById(long id);

    long save(InsightDatabaseBean bean, int type);
}
