/*
 * Keeps the per-user contact database open through one shared helper and runs the module's reads
 * and writes on it. init must run first: it creates a ZIMSQLiteHelper for the given user, and
 * every other method reaches the database through getReadableDatabase or getWritableDatabase,
 * which both use that helper. batchOpt applies a sync result as one transaction made of a
 * multi-row upsert and an id-list delete, while updateItem and syncUpdateItemValue rewrite single
 * rows. insert, query and deleteFriendDb are thin wrappers over the database, and every column
 * name comes from ZIMDbItemUtil.
 */
package com.velvidex.module.zimimpl.core.zim;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.tencent.wcdb.Cursor;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.velvidex.module.zimapi.bean.ZIMUserInfo;
import com.velvidex.module.zimapi.bean.ZIMUserProfile;
import com.velvidex.module.zimimpl.db.ZIMDbItemUtil;
import com.velvidex.module.zimimpl.db.ZIMSQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class ZIMDbOperatorManager {
    /**
     * Null until init runs, and replaced by init when the user changes; isInit reports only
     * whether it is set.
     */
    public ZIMSQLiteHelper sqliteHelper;

    public ZIMDbOperatorManager() {
    }

    /**
     * Always returns the single instance that Holder creates the first time it is loaded.
     */
    public static ZIMDbOperatorManager getInstance() {
        return Holder.instance;
    }

    /**
     * Runs the insert before the delete inside one transaction, so a user id that appears in both
     * lists ends up removed. An exception in either statement skips setTransactionSuccessful, so
     * the transaction ends without committing. A null list or an uninitialised helper throws
     * inside the try and is only logged.
     */
    public void batchOpt(String tableName, List<ZIMUserProfile> deleteList, List<ZIMUserProfile> insertList) {
        SQLiteDatabase db = null;
        try {
            db = this.getWritableDatabase();
            int insertSize = insertList.size();
            int deleteSize = deleteList.size();
            String insertSql = "";
            String deleteSql = "";
            List<Object> bindArgs = new ArrayList();
            StringBuilder builder;
            if (insertSize > 0) {
                // insert or replace keys on the unique userId column. On a clash SQLite deletes
                // the old row, so columns left out of this list, such as roomId and online, lose
                // their stored values instead of keeping them.
                builder = new StringBuilder("insert or replace into " + tableName + "(" + ZIMDbItemUtil.userId + "," + ZIMDbItemUtil.userId2 + "," + ZIMDbItemUtil.name + "," + ZIMDbItemUtil.faceIcon + "," + ZIMDbItemUtil.friendType + "," + ZIMDbItemUtil.alias + "," + ZIMDbItemUtil.sortKey + "," + ZIMDbItemUtil.gender + "," + ZIMDbItemUtil.signature + "," + ZIMDbItemUtil.updateTime + "," + ZIMDbItemUtil.createdTime + "," + ZIMDbItemUtil.flag + "," + ZIMDbItemUtil.newExtraData + ") values");
                for (int i = 0; i < insertSize; ++i) {
                    ZIMUserProfile item = (ZIMUserProfile) insertList.get(i);
                    // Example: two items give values(13 placeholders),(13 placeholders) and 26
                    // bind arguments; every group except the last is followed by a comma.
                    if (i == insertSize - 1) {
                        builder.append("(?,?,?,?,?,?,?,?,?,?,?,?,?)");
                    } else {
                        builder.append("(?,?,?,?,?,?,?,?,?,?,?,?,?),");
                    }

                    // The bind order must match the column list above one for one; extra data is
                    // stored as Base64 text in newExtraData.
                    bindArgs.add(item.getId());
                    bindArgs.add(item.getId2());
                    bindArgs.add(item.getName());
                    bindArgs.add(item.getFaceIcon());
                    bindArgs.add(item.getFriendType());
                    bindArgs.add(item.getAliasName());
                    bindArgs.add(item.getSortKey());
                    bindArgs.add(item.getGender());
                    bindArgs.add(item.getSignature());
                    bindArgs.add(item.getUpdateTime());
                    bindArgs.add(item.getCreatedTime());
                    bindArgs.add(item.getFlag());
                    bindArgs.add(ZIMDbItemUtil.encodeBytesToString(item.getExtraData()));
                }

                insertSql = builder.toString();
            }

            if (deleteSize > 0) {
                // The ids are written into the SQL text rather than bound; ids 5 and 9 give delete
                // from <table> where userId in (5,9).
                builder = new StringBuilder("delete from " + tableName + " where " + ZIMDbItemUtil.userId + " in (");
                for (int i = 0; i < deleteSize; ++i) {
                    ZIMUserInfo deleteItem = (ZIMUserInfo) deleteList.get(i);
                    if (i == deleteSize - 1) {
                        builder.append(deleteItem.getId());
                        builder.append(")");
                    } else {
                        builder.append(deleteItem.getId());
                        builder.append(",");
                    }
                }

                deleteSql = builder.toString();
            }

            // A transaction is begun only when at least one of the two statements has work to do.
            boolean needDo = insertSize > 0 || deleteSize > 0;
            if (needDo) {
                db.beginTransaction();
            }

            if (insertSize > 0 && !TextUtils.isEmpty(insertSql)) {
                L.info("zimsdk", "--batchOpt--insert-,sql:" + insertSql);
                L.info("zimsdk", "--batchOpt--insert-,size:" + insertSize);
                db.execSQL(insertSql, bindArgs.toArray());
            }

            if (deleteSize > 0 && !TextUtils.isEmpty(deleteSql)) {
                L.info("zimsdk", "--batchOpt delete---sql: " + deleteSql + ",deleteSize:" + deleteSize);
                db.execSQL(deleteSql);
            }

            if (needDo) {
                db.setTransactionSuccessful();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            L.info("zimsdk", "batchOpt error, msg: " + ex.getMessage());
        } finally {
            // Runs on success and on failure alike: endTransaction commits only if
            // setTransactionSuccessful was reached, and the database obtained in this call is then
            // closed.
            if (null != db) {
                try {
                    db.endTransaction();
                    db.close();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        }

    }

    public boolean isInit() {
        return this.sqliteHelper != null;
    }

    /**
     * Updates the existing row with this userId; if no such row exists, nothing is inserted. It
     * writes roomId and online (as 1 or 0), which batchOpt does not write, and it leaves sortKey
     * and the two time columns unchanged.
     */
    public void updateItem(String tableName, ZIMUserProfile userInfo) {
        if (!this.isInit()) {
            L.info("zimsdk", " updateItem  db is nort init, return！");
        } else {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(ZIMDbItemUtil.userId, userInfo.getId());
            values.put(ZIMDbItemUtil.userId2, userInfo.getId2());
            values.put(ZIMDbItemUtil.faceIcon, userInfo.getFaceIcon());
            values.put(ZIMDbItemUtil.name, userInfo.getName());
            values.put(ZIMDbItemUtil.gender, userInfo.getGender());
            values.put(ZIMDbItemUtil.alias, userInfo.getAliasName());
            values.put(ZIMDbItemUtil.signature, userInfo.getSignature());
            values.put(ZIMDbItemUtil.flag, userInfo.getFlag());
            values.put(ZIMDbItemUtil.friendType, userInfo.getFriendType());
            values.put(ZIMDbItemUtil.roomId, userInfo.getRoomId());
            values.put(ZIMDbItemUtil.online, userInfo.isOnline() ? 1 : 0);
            values.put(ZIMDbItemUtil.newExtraData, ZIMDbItemUtil.encodeBytesToString(userInfo.getExtraData()));
            L.info("zimsdk", "updateItem value, uid:%d, friendType:%d, friendName:%s", userInfo.getId(), userInfo.getFriendType(), userInfo.getName());
            db.update(tableName, values, ZIMDbItemUtil.userId + " = ?", new String[]{userInfo.getId() + ""});
        }
    }

    /**
     * Writes one column of the update table for the rows whose uid matches; key must be a column
     * of that table, such as one of the UpdateDbItem names. The affected-row count is only logged,
     * so a missing row is not created. Any failure, including init not having run, is logged and
     * swallowed.
     */
    public void syncUpdateItemValue(String key, long value, long uid) {
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(key, value);
            int result = db.update(ZIMDbItemUtil.TABLE_UPDATE, values, "uid = ?", new String[]{uid + ""});
            L.info("zimsdk", "syncUpdateItemValue value: " + result);
        } catch (Exception ex) {
            L.info("zimsdk", "syncUpdateItemValue exception, e: " + ex.getMessage());
        }
    }

    /**
     * Synchronized so that concurrent calls do not create two helpers. Only the user id is
     * compared: a new user closes and drops the old helper, while the same user with a different
     * env keeps the existing one.
     */
    public synchronized void init(Context context, long userId, String env) {
        if (null != this.sqliteHelper && !String.valueOf(userId).equals(this.sqliteHelper.getUserId())) {
            this.sqliteHelper.close();
            this.sqliteHelper = null;
        }

        if (null == this.sqliteHelper) {
            this.sqliteHelper = new ZIMSQLiteHelper(context, String.valueOf(userId), env);
        }

    }

    /**
     * ---------------database操作---------------
     */
    public final SQLiteDatabase getReadableDatabase() {
        // Both accessors throw a NullPointerException if init has not run, because sqliteHelper is
        // still null.
        return this.sqliteHelper.getReadableDatabase();
    }

    public final SQLiteDatabase getWritableDatabase() {
        return this.sqliteHelper.getWritableDatabase();
    }

    public void insert(String tableName, ContentValues values) {
        SQLiteDatabase db = this.getWritableDatabase();
        // Unlike batchOpt, any failure here propagates to the caller.
        db.insertWithOnConflict(tableName, (String) null, values, 0);
    }

    public Cursor query(String sql, String[] whereValue) {
        SQLiteDatabase db = this.getReadableDatabase();
        // The cursor is returned open, and the caller must close it.
        Cursor cursor = db.rawQuery(sql, whereValue);
        return cursor;
    }

    public void deleteFriendDb() {
        try {
            L.info("zimsdk", "deleteFriendDb run!!");
            SQLiteDatabase db = this.getWritableDatabase();
            // Removes every contact row but keeps the table itself; failures are silently ignored.
            String sql = "delete from " + ZIMDbItemUtil.TABLE_CONTACT;
            db.execSQL(sql);
        } catch (Exception ex) {
        }

    }

    /**
     * The JVM initialises instance exactly once, on the first getInstance call, even when several
     * threads make that first call at the same time.
     */
    public static class Holder {
        public static final ZIMDbOperatorManager instance = new ZIMDbOperatorManager();
    }
}
