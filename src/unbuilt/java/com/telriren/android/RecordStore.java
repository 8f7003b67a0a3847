package com.telriren.android;

import android.content.Context;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reads queued JSON records in batches and deletes them by id bound, through a DatabaseHelper
 * created on first use.
 */
public final class RecordStore {
    public final Context context;
    public DatabaseHelper databaseHelper;

    public RecordStore(Context context) {
        // Keeps the application context, so the store does not hold on to an Activity.
        this.context = context.getApplicationContext();
    }

    // Hex string decoded by a running XOR chain keyed with i.
    public static String decode(String str, int i) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                int i3 = i2 * 2;
                bArr[i2] = (byte) (("0123456789abcdef".indexOf(charArray[i3 + 1]) | ("0123456789abcdef".indexOf(charArray[i3]) << 4)) & 255);
            }
            byte b = (byte) (i ^ 0x46);
            bArr[0] = (byte) (bArr[0] ^ 0x76);
            for (int i4 = 1; i4 < length; i4++) {
                bArr[i4] = (byte) ((bArr[i4] ^ bArr[i4 - 1]) ^ b);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception unused) {
            return "";
        }
    }

    public final PendingRecords readPending() {
        long j;
        JSONArray jSONArray = new JSONArray();
        Cursor cursor = null;
        try {
            // Lazy creation is locked so concurrent first calls build only one helper.
            synchronized (this) {
                if (this.databaseHelper == null) {
                    this.databaseHelper = new DatabaseHelper(this.context);
                }
            }
            // Reads two columns in the order given by the decoded clause, at most 100 rows per
            // call.
            cursor = this.databaseHelper.getReadableDatabase().query(decode("1a6d6656406a7e7e7e", 0x28), new String[]{decode("1f61", 0x2a), decode("06202924323f34", 0x77)}, null, null, null, null, decode("1f1b52770406", 0x50), "100");
            j = 0;
            while (true) {
                if (cursor == null || !cursor.moveToNext()) {
                    break;
                }
                // The highest id is tracked even for rows whose JSON fails to parse, so the
                // returned bound also covers unparseable rows.
                long j2 = cursor.getLong(0);
                String string = cursor.getString(1);
                if (j2 > j) {
                    j = j2;
                }
                // Rows that are not valid JSON are skipped.
                try {
                    jSONArray.put(new JSONObject(string));
                } catch (Throwable unused) {
                }
            }
        } catch (Throwable unused2) {
            // Any failure resets the bound to 0, so the method returns null even if some rows were
            // already read.
            j = 0;
        }
        if (cursor != null) {
            cursor.close();
        }
        // Returns null when no positive id was seen. For example, ids 3, 7 and 5 give bound 7.
        return (!(j > 0)) ? null : new PendingRecords(j, jSONArray);
    }

    public final void deleteUpTo(long j) {
        // Non-positive bounds are ignored, and database errors are swallowed.
        if (j > 0) {
            try {
                synchronized (this) {
                    if (this.databaseHelper == null) {
                        this.databaseHelper = new DatabaseHelper(this.context);
                    }
                }
                this.databaseHelper.getWritableDatabase().delete(decode("1a3e350513392d2d2d", 0x7b), decode("1f4d184142", 0x06), new String[]{String.valueOf(j)});
            } catch (Throwable unused) {
            }
        }
    }
}
