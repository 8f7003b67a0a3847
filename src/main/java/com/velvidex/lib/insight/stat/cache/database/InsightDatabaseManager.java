/*
 * Data store backed by the shared InsightDbWrapper that also keeps a row count in memory. The
 * constructor sets up the database and loads the count once; after that, saves and deletions by id
 * change it by one instead of querying again. The duration arguments act as millisecond cutoffs
 * compared against create_time.
 */
package com.velvidex.lib.insight.stat.cache.database;

import android.content.Context;

import com.dalvenix.core.log.L;

import java.util.List;

import datastore.InsightDataStore;

public class InsightDatabaseManager implements InsightDataStore {
    /**
     * -1 marks a count that has not been loaded yet.
     */
    public int mCount = -1;

    public InsightDatabaseManager(Context context) {
        InsightDbWrapper.getInstance().initDb(context);
        // Loads the number of rows created in the last seven days: 1000*60*60*24*7 = 604,800,000
        // ms before now.
        count(System.currentTimeMillis() - 1000 * 60 * 60 * 24 * 7);
    }

    /**
     * Deletes rows created before the cutoff, and only when the table exists; mCount is left
     * unchanged.
     */
    @Override
    public void clean(long duration) {
        if (InsightDbWrapper.getInstance().isExist()) {
            InsightDbWrapper.getInstance().delete(duration);
        } else {
            L.warn("InsightDatabaseManager", "table not exist");
        }
    }

    public final boolean isDefaultCount() {
        return mCount == -1;
    }

    @Override
    public int count(long duration) {
        L.debug(this, "count--getCount  mCount:%d", mCount);
        // Only the first call queries the database; later calls return the cached value for
        // whatever cutoff is passed.
        if (isDefaultCount()) {
            mCount = InsightDbWrapper.getInstance().count(duration);
            L.debug("InsightDatabaseManager", "count--getCount  mCount:%d", mCount);
        }
        return mCount;
    }

    @Override
    public List<InsightDatabaseBean> query(long duration, int type) {
        return InsightDbWrapper.getInstance().getList(duration, type);
    }

    @Override
    public void removeById(long id) {
        L.debug("InsightDatabaseManager", "remove:" + id);
        if (InsightDbWrapper.getInstance().isExist()) {
            if (InsightDbWrapper.getInstance().deleteById(id) > 0) {
                L.debug(this, "remove--resetCount  mCount:%d", mCount);
                mCount--;
            }
        } else {
            L.warn("InsightDatabaseManager", "table not exist");
        }
    }

    @Override
    public long save(InsightDatabaseBean b, int type) {
        L.debug(this, "save:%s", b.toString());
        long result = InsightDbWrapper.getInstance().insert(b, type);
        // The platform insert returns -1 on failure, so only a stored row raises the count.
        if (result > 0) {
            mCount++;
            L.debug("InsightDatabaseManager", "save--count++ mCount:%d", mCount);
        }
        return result;
    }
}
