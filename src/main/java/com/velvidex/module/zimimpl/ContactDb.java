package com.velvidex.module.zimimpl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velvidex.module.zimapi.bean.ZIMUserProfile;

import java.util.ArrayList;
import java.util.List;

/** The local contact store: one row per user with the relation (friendType) to the logged-in user. */
class ContactDb extends SQLiteOpenHelper {
    ContactDb(Context context) {
        super(context, "zim_contact.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists contact(id integer primary key autoincrement,userId integer unique,"
                + "name varchar,gender integer,friendType integer,faceIcon varchar,alias varchar,signature varchar)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    void put(ZIMUserProfile p) {
        ContentValues v = new ContentValues();
        v.put("userId", p.id);
        v.put("name", p.name);
        v.put("gender", p.gender);
        v.put("friendType", p.friendType);
        v.put("faceIcon", p.faceIcon);
        v.put("alias", p.aliasName);
        v.put("signature", p.signature);
        getWritableDatabase().insertWithOnConflict("contact", null, v, SQLiteDatabase.CONFLICT_REPLACE);
    }

    void delete(long uid) {
        getWritableDatabase().delete("contact", "userId=?", new String[]{String.valueOf(uid)});
    }

    ZIMUserProfile get(long uid) {
        List<ZIMUserProfile> list = query("select * from contact where userId=?", String.valueOf(uid));
        return list.isEmpty() ? null : list.get(0);
    }

    List<ZIMUserProfile> byType(int friendType) {
        return query("select * from contact where friendType=? order by id", String.valueOf(friendType));
    }

    /** Contacts of a type whose name or alias contains the keywords (LIKE with the words as a parameter). */
    List<ZIMUserProfile> search(String keyWords, int friendType, int limit) {
        String like = "%" + keyWords.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_") + "%";
        return query("select * from contact where friendType=? and (name like ? escape '\\' or alias like ? escape '\\') order by id limit ?",
                String.valueOf(friendType), like, like, String.valueOf(limit));
    }

    private List<ZIMUserProfile> query(String sql, String... args) {
        List<ZIMUserProfile> list = new ArrayList<>();
        try (Cursor c = getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                ZIMUserProfile p = new ZIMUserProfile();
                p.id = c.getLong(c.getColumnIndexOrThrow("userId"));
                p.name = c.getString(c.getColumnIndexOrThrow("name"));
                p.gender = c.getInt(c.getColumnIndexOrThrow("gender"));
                p.friendType = c.getInt(c.getColumnIndexOrThrow("friendType"));
                p.faceIcon = c.getString(c.getColumnIndexOrThrow("faceIcon"));
                p.aliasName = c.getString(c.getColumnIndexOrThrow("alias"));
                p.signature = c.getString(c.getColumnIndexOrThrow("signature"));
                list.add(p);
            }
        }
        return list;
    }
}
