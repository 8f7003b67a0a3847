// Stand-in for Xiaomi push's notification message (obfuscated com.xiaomi.push.he_2): app id (b), type (c), id (a), extras (a_8).
package com.xiaomi.push;

import java.util.Map;

public class he_2 {
    public String appId;
    public String type;
    public String id;
    private Map<String, String> extras;

    public void b(String appId) {
        this.appId = appId;
    }

    public void c(String type) {
        this.type = type;
    }

    public void a(String id) {
        this.id = id;
    }

    public void a(Map<String, String> extras) {
        this.extras = extras;
    }

    public Map<String, String> a_8() {
        return extras;
    }
}
