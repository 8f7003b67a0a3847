// Stand-in for Play Services' shrunk unmodifiable iterator base (b0_2): remove() is unsupported.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public abstract class b0_2 implements Iterator {
    public final int kind;

    public b0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }
}
