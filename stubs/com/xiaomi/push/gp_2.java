// Stand-in for Xiaomi push's notification types (obfuscated com.xiaomi.push.gp_2; a_5 is the wire name).
package com.xiaomi.push;

public enum gp_2 {
    ClientInfoUpdate("client_info_update");

    public final String a_5;

    gp_2(String name) {
        this.a_5 = name;
    }
}
