/*
 * Creates and migrates insight_sqlite.db at schema version 2. A fresh install gets insight_bean
 * with its type column directly from onCreate, while an older file is moved forward one version at
 * a time in onUpgrade.
 */
package com.velvidex.lib.insight.stat.cache.database;

import android.content.Context;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class InsightDatabaseHelper extends SQLiteOpenHelper {
    private static final int VERSION = 2;

    public InsightDatabaseHelper(Context context){
        super(context,"insight_sqlite.db",null,VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table insight_bean" +
                "(id integer primary key autoincrement," +
                "content text," +
                "create_time timestamp," +
                "type integer)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // Each pass i moves the schema from version i to i+1; going from 1 to 2 runs one pass with
        // i = 1, which adds the type column.
        for(int i = oldVersion; i < newVersion; i++) {
            int currentVersion = i;
            if(currentVersion == 1) {
                upgradeTo2(sqLiteDatabase);
            }
        }
    }

    public final void upgradeTo2(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("Alter table insight_bean add column type INTEGER");
    }
}
