// Stand-in for Xiaomi push's geofence/job refresher (obfuscated com.xiaomi.push.dh_2): counts refreshes.
package com.xiaomi.push;

import android.content.Context;

public class dh_2 {
    public static volatile int refreshes;

    public static void a(Context context) {
        refreshes++;
    }
}
