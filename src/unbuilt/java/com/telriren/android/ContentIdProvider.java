/*
 * Info provider under code 246 that runs only when a permission check passes. It queries a content
 * provider and returns the second column of the first row, converted from a decimal long to a
 * hexadecimal string. A query or parse error, a missing row or an empty value leaves the result
 * null. The cursor is closed whether or not the read succeeded.
 */
package com.telriren.android;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

public final class ContentIdProvider extends InfoProvider {
    public final int[] codes = new int[]{246};

    public ContentIdProvider(Context context) {
        super(context);
    }

    @Override
    public final int[] getCodes() {
        return this.codes;
    }

    @Override
    public final Object get() {
        String ret = null;
        if (PermissionUtils.checkPermission(this.context, StringDecoder.decode("38727c3d37767e767577353171746863787334207c636761737f697f23376a6b36206b69617a647e64787f3e02697a7b65666a68697a61747868", 7))) {
            Cursor cursor = null;
            try {
                cursor = this.context.getContentResolver().query(Uri.parse(StringDecoder.decode("386c617a716b7a2e75602c6c6223296860686b692b2f6f6a767d666d2a2974752829747677647f6a6676", 25)), null, null, new String[]{StringDecoder.decode("3a23263a312a21171a21", 85)}, null);
                if (cursor != null && cursor.moveToFirst()) {
                    // The projection is null, so every column is returned, and index 1 is the
                    // second one.
                    String retString = cursor.getString(1);
                    if (!TextUtils.isEmpty(retString)) {
                        // The value is parsed as signed decimal, for example "255" becomes "ff"
                        // and "-1" becomes sixteen f characters. Non-numeric text throws, the
                        // exception is swallowed, and ret stays null.
                        ret = Long.toHexString(Long.parseLong(retString));
                    }
                }
            } catch (Throwable ignored) {
            }
            // Closing sits outside the first try, so a cursor whose read failed is still released.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable ignored) {
                }
            }
        }
        return ret;
    }
}
