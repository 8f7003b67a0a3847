/*
 * Pairs a mutable button state, initially null, with the c_2 fixed at construction.
 */
package com.google.android.material.checkbox;

public final class a_2 {
    public buttonstate.ButtonState a;
    public final c_2 b;

    public a_2(c_2 owner) {
        this.b = owner;
    }
}
