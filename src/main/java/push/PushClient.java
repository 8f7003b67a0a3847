/*
 * Lazily creates one shared client and forwards each send, with its arguments unchanged, to
 * i0_2.b(context).g. The context of the first getInstance call is kept, and later contexts are
 * ignored.
 */
package push;

import android.content.Context;

import com.xiaomi.push.gf_2;
import com.xiaomi.push.he_2;

import lu.i0_2;

/**
 * Sends push messages through the push service client.
 */
public final class PushClient {
    private static PushClient instance;
    private final Context context;

    private PushClient(Context context) {
        this.context = context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) {
            instance = new PushClient(context);
        }
        return instance;
    }

    public void send(he_2 message, gf_2 action, boolean encrypt, Object target) {
        i0_2.b(context).g(message, action, encrypt, target);
    }
}
