// Stand-in for Xiaomi push's tiny-data item (obfuscated com.xiaomi.push.gj_2; d_4 describes it).
package com.xiaomi.push;

public class gj_2 {
    public final String name;

    public gj_2(String name) {
        this.name = name;
    }

    public String d_4() {
        return name;
    }
}
