// Stand-in for the shrunk SafeArray (renamed datepicker.t_2): a byte array with its offset (b_3) and limit (c).
package com.google.android.material.datepicker;

public final class t_2 {
    public final int b_3;
    public final int c;
    public final Object d;

    public t_2(byte[] data, int offset, int limit) {
        this.d = data;
        this.b_3 = offset;
        this.c = limit;
    }
}
