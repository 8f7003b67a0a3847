package com.telriren.android;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {
    public DatabaseHelper(Context context) {
        // Version 2; raising it makes the helper call onUpgrade with the old version.
        super(context, decode("163b10073c241f18282362612d", 97), null, 2);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        // Runs only the first-step statement, the same one migrate runs for versions below 1.
        db.execSQL(decode("212224372622564726303d3a565a3c555d322847562e22293434407f303b0b1d37232323763b723e775a34292231312441433128373f20384a583d2f4a5227322835343e22243b3b38294b3f6734605a342922313124415d3228475d282a33533f63222b26303d367747222e3f475d3228475d282a3356", 121));
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        migrate(db, oldVersion);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Overridden because the default downgrade throws; here a downgrade runs the same
        // version-based steps.
        migrate(db, oldVersion);
    }

    // Applies the schema steps missing from the given version; failures roll back silently.
    public static void migrate(SQLiteDatabase db, int version) {
        // Both steps share one transaction: if any statement throws, setTransactionSuccessful is
        // skipped, endTransaction rolls everything back, and the error is swallowed, leaving the
        // previous schema.
        db.beginTransaction();
        try {
            String schema = null;
            // Steps are cumulative: version 0 runs both, version 1 only the second, version 2 or
            // above none.
            if (version < 1) {
                schema = decode("212224372622564726303d3a565a3c555d322847562e22293434407f303b0b1d37232323763b723e775a34292231312441433128373f20384a583d2f4a5227322835343e22243b3b38294b3f6734605a342922313124415d3228475d282a33533f63222b26303d367747222e3f475d3228475d282a3356", 121);
                db.execSQL(schema);
            }
            if (version < 2) {
                schema = decode("21787e6d7c780c1d7c6a67600c00660f0768721d0c7478736e6e1a256a6151476d7979792c6128642d006e73786b6b7e1b196b726d657a621002677510087d68726f6e64787e6161627311653d6e3a006e73786b6b7e1b0768721d0772706909653978717c6a676c2d1d7874651d0768721d077270690c", 35);
                db.execSQL(schema);
                // Each column is checked first so a rerun of step two does not fail on columns
                // already present.
                addColumnIfMissing(db, decode("1663", 46), decode("2b514c475454412438574d22384d4f563a32575551424f4e2246", 28));
                addColumnIfMissing(db, decode("12010805131e15", 90), decode("36323e2f574d2238574d383a234f47222024373a3b572423", 105));
            }
            db.setTransactionSuccessful();
        } catch (Throwable e) {
        } finally {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

    }

    // Runs the alter statement unless the query lists a row whose name matches.
    public static void addColumnIfMissing(SQLiteDatabase db, String table, String columnDef) {
        // Starts false, so a failed query or a missing name column leads to running the alter
        // statement.
        boolean exists = false;
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(decode("321c0d1814127f4a0b1d10172428191617595a1d1626301a0e0e0e52", 84), null);
            if (cursor != null) {
                int nameIndex = cursor.getColumnIndex(decode("0c5e5d59", 27));
                while (cursor.moveToNext()) {
                    // Without the name column every value is null and never matches.
                    String name = (nameIndex >= 0) ? cursor.getString(nameIndex) : null;
                    if (table.equalsIgnoreCase(name)) {
                        exists = true;
                        break;
                    }
                }
            }
        } catch (Throwable e) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        if (!exists) {
            // Arguments go into the statement text as given; a failing statement propagates to the
            // caller's transaction.
            db.execSQL(decode("234451585e3b3d5c4a47402c054a4171674d5959590c284c492d2a454a50514a27", 3) + table + decode("42", 45) + columnDef);
        }
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from pNum.
    public static String decode(String s, int pNum) {
        String result;
        int i = 1;
        try {
            int length = s.length() / 2;
            String hexDigits = "0123456789abcdef";
            char[] value = s.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                byte high = (byte) (hexDigits.indexOf(value[pos]) << 4);
                bytes[index] = (byte) (hexDigits.indexOf(value[pos + 1]) | high);
            }
            // The first byte is XORed with 98, later bytes with the previous decoded byte and pNum
            // ^ 74.
            byte key = (byte) (pNum ^ 74);
            byte prev = (byte) (bytes[0] ^ 98);
            bytes[0] = prev;
            while (i < length) {
                prev = (byte) ((bytes[i] ^ prev) ^ key);
                bytes[i] = prev;
                i++;
            }
            result = new String(bytes, "UTF-8");
        } catch (Exception e) {
            result = "";
        }
        return result;
    }
}
