/*
 * Process-wide access to the insight database, built lazily through a holder class. initDb must
 * run before any other method, because openDb reads helper to open a writable database on its
 * first call and returns that same instance afterwards. Every query method calls openDb and then
 * runs one statement on insight_bean, with its duration argument used as a millisecond cutoff on
 * create_time.
 */
package com.velvidex.lib.insight.stat.cache.database;

import android.content.ContentValues;
import android.content.Context;

import com.dalvenix.core.log.L;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class InsightDbWrapper {
    public InsightDatabaseHelper helper;
    public SQLiteDatabase database;

    /**
     * Counts openDb calls; only the call that raises it to 1 opens the database.
     */
    public AtomicInteger openCount = new AtomicInteger();

    /**
     * The JVM runs the holder's static initializer on first access, so INSTANCE is built once,
     * lazily, without explicit locking.
     */
    public static InsightDbWrapper getInstance() {
        // 这里会触发Holder的初始化
        return Holder.INSTANCE;
    }

    public static class Holder {
        public static final InsightDbWrapper INSTANCE = new InsightDbWrapper();
    }

    public InsightDbWrapper(){

    }

    /**
     * Returns the number of rows newer than the cutoff, or 0 when the query throws.
     */
    public int count(long duration){
        SQLiteDatabase database = openDb();
        Cursor cursor = null;
        int count = 0;
        try {
            cursor = database.rawQuery("select count(1) from insight_bean where create_time > ?", new String[]{String.valueOf(duration)});
            cursor.moveToFirst();
            count = cursor.getInt(0);
        } catch (Exception e) {
            L.warn("InsightDatabaseHelper", "count error!", e);
        }finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * 删除超过时间内的所有数据
     * @param duration
     */
    public void delete(long duration){
        SQLiteDatabase database = openDb();
        // Removes rows whose create_time is strictly below the cutoff.
        database.delete("insight_bean", "create_time<?", new String[]{String.valueOf(duration)});
    }

    public int deleteById(long id) {
        SQLiteDatabase database = openDb();
        // Returns how many rows were removed, 0 when no row has that id.
        return database.delete("insight_bean", "id=?", new String[]{String.valueOf(id)});
    }

    /**
     * @param duration
     * @param type 上报类型
     * @return
     */
    public List<InsightDatabaseBean> getList(long duration, int type){
        // Stays null until a row is read, so an empty result or a query error returns null, not an
        // empty list.
        List<InsightDatabaseBean> beans = null;
        SQLiteDatabase database = openDb();
        Cursor cursor = null;
        String subType = " and type = " + type;
        try {
            // Reads at most 400 rows newer than the cutoff for one type; the type column itself is
            // not read back into the bean.
            cursor = database.rawQuery("select id, content, create_time"
                            + " from insight_bean where create_time > ?" + subType + " limit 400",
                    new String[]{String.valueOf(duration)});
            cursor.moveToFirst();
            while(!cursor.isAfterLast()){
                if(beans == null) {
                    beans = new LinkedList<>();
                }
                InsightDatabaseBean b = new InsightDatabaseBean();
                b.setId(cursor.getInt(0));
                b.setContent(cursor.getString(1));
                b.setCreateTime(cursor.getLong(2));
                beans.add(b);
                cursor.moveToNext();
            }
        } catch (Exception e) {
            L.warn("InsightDatabaseHelper", "getList error!", e);
        } finally {
            if(cursor != null) {
                cursor.close();
            }
        }
        return beans;
    }

    public synchronized void initDb(Context context) {
        // Later calls keep the first helper and its context.
        if(helper == null) {
            helper = new InsightDatabaseHelper(context);
        }
    }

    public long insert(InsightDatabaseBean bean, int type){
        SQLiteDatabase database = openDb();
        ContentValues values=new ContentValues();
        values.put("content", bean.getContent());
        values.put("create_time", bean.getCreateTime());
        values.put("type", type);
        // Returns the new row id, or -1 if the insert fails.
        return database.insert("insight_bean",null,values);
    }

    public boolean isExist(){
        SQLiteDatabase database = openDb();
        boolean result = false;
        try{
            // Looks the table up by name in sqlite_master; any error leaves the result false.
            Cursor cursor = database.rawQuery("select count(*) as c from Sqlite_master  where type ='table' and name ='insight_bean' ", null);
            try {
                if (cursor.moveToNext()) {
                    int count = cursor.getInt(0);
                    if (count > 0) {
                        result = true;
                    }
                }
            } finally {
                cursor.close();
            }
        }catch (Exception ex){
            L.error("InsightDatabaseHelper", "isExist error");
        }
        return result;
    }

    /**
     * 仅在第一次调用时打开可写数据库，之后复用
     */
    public synchronized SQLiteDatabase openDb(){
        if(openCount.incrementAndGet() == 1) {
            database = helper.getWritableDatabase();
        }
        return database;
    }
}
