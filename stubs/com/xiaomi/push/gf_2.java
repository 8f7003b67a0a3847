// Stand-in for Xiaomi push's action types (obfuscated com.xiaomi.push.gf_2).
package com.xiaomi.push;

public enum gf_2 {
    Notification
}
