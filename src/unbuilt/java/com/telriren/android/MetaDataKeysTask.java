package com.telriren.android;

import android.content.Context;
import android.text.TextUtils;

import java.util.Set;

public final class MetaDataKeysTask extends AbstractDataProvider {
    public final int[] codes;

    public MetaDataKeysTask(Context context) {
        super(context);
        this.codes = new int[]{212};
    }

    // Separator used to join the meta-data keys.
    public static String getName() {
        try {
            char[] chars = "70".toCharArray();
            byte[] bytes = new byte[1];
            // The two hex digits form one byte, which is XORed with 83 to give the single
            // separator character.
            int high = "0123456789abcdef".indexOf(chars[0]) << 4;
            bytes[0] = (byte) (("0123456789abcdef".indexOf(chars[1]) | high) ^ 83);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final int[] getCodes() {
        return this.codes;
    }

    /**
     * Returns the application's meta-data keys joined by the separator, or null when they cannot
     * be read.
     */
    @Override
    public final Object get() {
        Context context = this.appContext;
        try {
            // A missing metaData bundle throws here and is caught, so the result is null rather
            // than "".
            Set keySet = context.getApplicationInfo().metaData.keySet();
            if (keySet != null) {
                return TextUtils.join(getName(), keySet);
            }
        } catch (Exception e) {
        }
        return null;
    }
}
