// Stand-in for media3's Log (renamed q4.a_2): n logs an error with its throwable.
package q4;

import android.util.Log;

public final class a_2 {
    private a_2() {}

    public static void n(String tag, String message, Throwable throwable) {
        Log.e(tag, message, throwable);
    }
}
