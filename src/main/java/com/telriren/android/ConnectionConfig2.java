/*
 * Immutable holder of a code, name and value, where a null name or value is stored as an empty
 * string.
 */
package com.telriren.android;

public final class ConnectionConfig2 {
    public final int code;

    public ConnectionConfig2(int i, String str, String str2, int i2, int i3, int i4, int i5, long j) {
        this.code = i;
        if (str == null) {
            str = "";
        }
        this.name = str;
        if (str2 == null) {
            str2 = "";
        }
        this.value = str2;
    }

    public final String name;
    public final String value;
}
