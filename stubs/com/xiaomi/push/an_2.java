// Stand-in for Xiaomi push's client-info store (obfuscated com.xiaomi.push.an_2): a_5 whether info may be sent, a(map) takes the extras.
package com.xiaomi.push;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class an_2 {
    private static an_2 instance;
    public boolean enabled;
    public final Map<String, String> extras = new HashMap<>();

    public static synchronized an_2 a(Context context) {
        if (instance == null) {
            instance = new an_2();
        }
        return instance;
    }

    public boolean a_5() {
        return enabled;
    }

    public void a(Map<String, String> map) {
        if (map != null) {
            extras.putAll(map);
        }
    }
}
