// Stand-in for AndroidX's photo-picker availability check (obfuscated c7.q_2.f): API 33 and later.
package c7;

import android.os.Build;

public class q_2 {
    public static boolean f() {
        return Build.VERSION.SDK_INT >= 33;
    }
}
