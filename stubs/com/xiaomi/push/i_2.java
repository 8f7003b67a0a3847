// Stand-in for Xiaomi push's device ids (obfuscated com.xiaomi.push.i_2): no telephony ids are read on this host.
package com.xiaomi.push;

import android.content.Context;

public class i_2 {
    /** Device id (IMEI), null when not readable. */
    public static String c(Context context) {
        return null;
    }

    /** Second device id (MEID), null when not readable. */
    public static String e(Context context) {
        return null;
    }

    /** Space (user) id, -1 when unknown. */
    public static int a() {
        return -1;
    }
}
