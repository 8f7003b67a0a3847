// Stand-in for Xiaomi push's device checks (obfuscated com.xiaomi.push.j_2): d = whether this is a Xiaomi system build.
package com.xiaomi.push;

import android.os.Build;

public class j_2 {
    public static boolean d() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
