// Stand-in for Alibaba UTDID (com.ut.device.UTDevice, an AAR): derives a 24-character device id from the system ANDROID_ID.
package com.ut.device;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.security.MessageDigest;

public class UTDevice {
    /** "" when the device has no ANDROID_ID (the caller then builds its own id). */
    public static String getUtdid(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId == null || androidId.isEmpty()) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(androidId.getBytes("UTF-8"));
            byte[] id = new byte[18];
            System.arraycopy(digest, 0, id, 0, id.length);
            return Base64.encodeToString(id, Base64.NO_WRAP | Base64.URL_SAFE);
        } catch (Exception e) {
            return "";
        }
    }
}
