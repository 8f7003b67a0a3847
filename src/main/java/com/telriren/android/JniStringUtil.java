package com.telriren.android;

import android.text.TextUtils;

import com.telriren.android.shell.common.HelperJNI;

public class JniStringUtil {

    /**
     * Never returns null: a null or empty native result becomes "". A non-String result throws
     * ClassCastException.
     */
    public static String resolve(String key) {
        Object raw = HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(52, new Object[]{key});
        if (raw == null) {
            return "";
        }
        String result = (String) raw;
        return TextUtils.isEmpty(result) ? "" : result;
    }

}
