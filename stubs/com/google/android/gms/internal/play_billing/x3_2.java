// Stand-in for an obfuscated Play Billing value holder (x3_2: b returns the value).
package com.google.android.gms.internal.play_billing;

public class x3_2 {
    private final Object value;

    public x3_2(Object value) {
        this.value = value;
    }

    public Object b() {
        return value;
    }
}
