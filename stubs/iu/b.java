// Stand-in for Xiaomi push's logger (obfuscated iu.b): logcat.
package iu;

import android.util.Log;

public class b {
    public static void n(String msg) {
        Log.i("MiPush", msg);
    }

    public static void r(String msg) {
        Log.w("MiPush", msg);
    }
}
