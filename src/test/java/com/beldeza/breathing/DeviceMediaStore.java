package com.beldeza.breathing;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

/**
 * The device's MediaStore audio table for Robolectric: a content provider under the "media"
 * authority over an in-memory SQLite table, so queries apply their projection, selection and
 * arguments as on a device. Rows go in with ContentResolver.insert on the audio Uri.
 */
public class DeviceMediaStore extends ContentProvider {
    private SQLiteDatabase db;

    /** Registers an empty store under "media". */
    public static DeviceMediaStore install() {
        return Robolectric.setupContentProvider(DeviceMediaStore.class, "media");
    }

    /** Registers a store holding the rows of a JSON file: an array of objects keyed by column. */
    public static DeviceMediaStore install(String jsonFile) throws Exception {
        DeviceMediaStore store = install();
        JSONArray rows = new JSONArray(new String(Files.readAllBytes(Paths.get(jsonFile)), StandardCharsets.UTF_8));
        for (int i = 0; i < rows.length(); i++) {
            JSONObject row = rows.getJSONObject(i);
            ContentValues values = new ContentValues();
            for (Iterator<String> it = row.keys(); it.hasNext(); ) {
                String key = it.next();
                values.put(key, String.valueOf(row.get(key)));
            }
            store.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        }
        return store;
    }

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE audio (_id INTEGER PRIMARY KEY, title TEXT, _display_name TEXT, artist TEXT,"
                + " album TEXT, duration INTEGER, _data TEXT, _size INTEGER, mime_type TEXT)");
        return true;
    }

    private static boolean isAudio(Uri uri) {
        return uri.getPath() != null && uri.getPath().endsWith("/audio/media");
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return isAudio(uri) ? db.query("audio", projection, selection, args, null, null, sortOrder) : null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return isAudio(uri) ? ContentUris.withAppendedId(uri, db.insert("audio", null, values)) : null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return isAudio(uri) ? db.delete("audio", selection, args) : 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return isAudio(uri) ? db.update("audio", values, selection, args) : 0;
    }
}
