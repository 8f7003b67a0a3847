// Stand-in for Xiaomi push's service client (obfuscated lu.i0_2): g sends a message; nothing leaves the process, the messages are kept.
package lu;

import android.content.Context;

import com.xiaomi.push.gf_2;
import com.xiaomi.push.he_2;

import java.util.ArrayList;
import java.util.List;

public class i0_2 {
    private static i0_2 instance;
    public final List<he_2> sent = new ArrayList<>();

    public static synchronized i0_2 b(Context context) {
        if (instance == null) {
            instance = new i0_2();
        }
        return instance;
    }

    public synchronized void g(he_2 message, gf_2 action, boolean encrypt, Object target) {
        sent.add(message);
    }
}
