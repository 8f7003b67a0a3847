// Stand-in for Alibaba accs/anet's logger (anet.channel.util.ALog): logcat.
package anet.channel.util;

import android.util.Log;

public class ALog {
    public static void e(String tag, String msg, String sessionId, Throwable e, Object... args) {
        Log.e(tag, msg + (sessionId == null ? "" : " [" + sessionId + "]"), e);
    }
}
