// Stand-in for Alibaba HTTPDNS's network state holder (obfuscated c.a_2): the current network's name and type code.
package com.alibaba.sdk.android.httpdns.c;

public class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public String networkName = "";
    public int networkType;

    public static a_2 a() {
        return INSTANCE;
    }

    public String h() {
        return networkName;
    }

    public int getNetworkType() {
        return networkType;
    }
}
