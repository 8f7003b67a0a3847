package com.telriren.android;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Method;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Obtains a context through reflection and checks a value reported by a content provider.
 * Any failure while obtaining the context makes the check return false.
 */
public final class ContextProbe extends AbstractKeyguardProvider {

    public ContextProbe(Context context, ServiceStateListener callback) {
        super(context, callback);
    }

    /**
     * This uses the same hex and chained XOR scheme as the other decode helpers, with constants
     * 0x7e and 0x2b.
     */
    public static String decode(String s, int key) {
        try {
            int length = s.length() / 2;
            char[] hexChars = s.toCharArray();
            byte[] data = new byte[length];
            String hex = "0123456789abcdef";
            for (int i = 0; i < length; i++) {
                int high = hex.indexOf(hexChars[i * 2]) << 4;
                int low = hex.indexOf(hexChars[(i * 2) + 1]);
                data[i] = (byte) (high | low);
            }
            byte xKey = (byte) (key ^ 0x7e);
            byte prev = (byte) (data[0] ^ 0x2b);
            data[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) ((prev ^ data[i]) ^ xKey);
                data[i] = prev;
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final void start(ThreadPoolExecutor executor) {
        state.attach(this);
    }

    @Override
    public final String getToken() {
        return null;
    }

    @Override
    public final String getName() {
        return decode("6641455a46", 55);
    }

    @Override
    public final boolean isEnabled() {
        Context context = null;
        try {
            Class<?> c = Class.forName(decode("4a03061a110a0146431d0c52632e1b11131311012130161b0809", 114));
            Method m = c.getMethod(decode("487564637468795652637f666961767e6562", 29));
            m.setAccessible(true);
            // The method is invoked with a null receiver, so it must be static. Any failure leaves
            // context null and the check returns false.
            context = (Context) m.invoke(null);
        } catch (Throwable t) {
            /* swallow */
        }
        if (context == null) {
            return false;
        }

        Uri uri = Uri.parse(decode("48040912190312461d0844040a4b4b00041b075340021d1c004349171d030f051f1f074c", 118));
        // Exceptions from the query itself are not caught here and reach the caller.
        Cursor cursor = context.getContentResolver().query(uri,
                null, null,
                new String[] { decode("581714110e0c170010", 111) },
                null);

        boolean safe = false;
        // The result is true only when the first row has the column and its value equals the
        // decoded string. An empty cursor or a missing column gives false.
        if (cursor != null && cursor.moveToFirst()) {
            try {
                int col = cursor.getColumnIndex(decode("5d6973676e", 0));
                if (col >= 0) {
                    safe = decode("1b", 112).equals(cursor.getString(col));
                }
            } catch (Throwable t) {
                /* swallow */
            }
            // The cursor is closed on both branches, including after a swallowed read error.
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return safe;
    }

}
