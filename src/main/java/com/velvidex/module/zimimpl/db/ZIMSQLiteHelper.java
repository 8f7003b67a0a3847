/*
 * Opens one database file per user and env and brings its schema to version 7. A new file gets the
 * full current schema in onCreate, so no upgrade step runs for it. An older file runs every step
 * from its own version upward in onUpgrade. ZIMDbOperatorManager holds one helper at a time and
 * compares getUserId to decide when to replace it.
 */
package com.velvidex.module.zimimpl.db;

import android.content.Context;

import com.dalvenix.core.CoreValue;
import com.dalvenix.core.log.L;
import com.tencent.wcdb.database.SQLiteDatabase;
import com.tencent.wcdb.database.SQLiteOpenHelper;

public class ZIMSQLiteHelper extends SQLiteOpenHelper {
    public String userId;

    public ZIMSQLiteHelper(Context context, String userId, String env) {
        // The file name joins CoreValue.tag, env, "_", the user id and "_zimsdk.db"; env "test"
        // with user 42 gives <tag>test_42_zimsdk.db. The 7 is the schema version that decides
        // whether onCreate or onUpgrade runs.
        super(context, CoreValue.tag + env + "_" + userId + "_zimsdk.db", null, 7);
        this.userId = userId;
        L.info("zimsdk", "db name: " + CoreValue.tag + "_" + userId + "_zimsdk.db");
    }

    public String getUserId() {
        return this.userId;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ZIMDbOperateSql.createContactTableSql);
        db.execSQL(ZIMDbOperateSql.createUpdateTableV2Sql);
        L.info("zimsdk", "onCreate ---run ");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        L.info("zimsdk", "onUpgrade ---run ");

        // Step i moves the schema from version i to i+1, so an old version of 4 and a new version
        // of 7 run upgradeTo5, upgradeTo6 and upgradeTo7 in that order. A new step needs both a
        // case here and a higher version in the constructor.
        for (int i = oldVersion; i < newVersion; ++i) {
            switch (i) {
                case 1:
                    this.upgradeTo2(db);
                    break;
                case 2:
                    this.upgradeTo3(db);
                    break;
                case 3:
                    this.upgradeTo4(db);
                    break;
                case 4:
                    this.upgradeTo5(db);
                    break;
                case 5:
                    this.upgradeTo6(db);
                    break;
                case 6:
                    this.upgradeTo7(db);
                }
        }

    }

    public final void upgradeTo2(SQLiteDatabase db) {
        String sql = "Alter table " + ZIMDbItemUtil.TABLE_CONTACT + " add column " + ZIMDbItemUtil.roomId + " INTEGER";
        String sql2 = "Alter table " + ZIMDbItemUtil.TABLE_CONTACT + " add column " + ZIMDbItemUtil.online + " INTEGER";
        db.execSQL(sql);
        db.execSQL(sql2);
    }

    public final void upgradeTo3(SQLiteDatabase db) {
        String sql = "Alter table " + ZIMDbItemUtil.TABLE_CONTACT + " add column " + ZIMDbItemUtil._delete + " INTEGER";
        String sql2 = "Alter table " + ZIMDbItemUtil.TABLE_CONTACT + " add column " + ZIMDbItemUtil.category + " INTEGER";
        db.execSQL(sql);
        db.execSQL(sql2);
    }

    public final void upgradeTo4(SQLiteDatabase db) {
        String sql = "Alter table " + ZIMDbItemUtil.TABLE_CONTACT + " add column " + ZIMDbItemUtil.extraData + " BLOB";
        db.execSQL(sql);
    }

    public final void upgradeTo5(SQLiteDatabase db) {
        try {
            // The error raised when the column already exists is swallowed, so a repeated run does
            // not abort the upgrade.
            String sql = "Alter table " + ZIMDbItemUtil.TABLE_CONTACT + " add column " + ZIMDbItemUtil.newExtraData + " varchar";
            db.execSQL(sql);
        } catch (Exception e) {
        }

    }

    public final void upgradeTo6(SQLiteDatabase db) {
        db.execSQL(ZIMDbOperateSql.createUpdateTableSql);
    }

    public final void upgradeTo7(SQLiteDatabase db) {
        try {
            // As in upgradeTo5, an error from a column that already exists is ignored.
            String sql = "Alter table " + ZIMDbItemUtil.TABLE_UPDATE + " add column " + "newUpdateTime" + " integer";
            db.execSQL(sql);
        } catch (Exception e) {
        }

    }
}
