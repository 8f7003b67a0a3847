// Stand-in for Tink's LegacyProtoKey (renamed tink.internal.k_2): a key that holds its own serialization.
package com.google.crypto.tink.internal;

import xd.KeyBase;

public final class k_2 extends KeyBase {
    public final g0_2 b;

    public k_2(g0_2 serialization) {
        E(serialization);
        this.b = serialization;
    }

    /** Refuses a missing serialization. */
    public static void E(g0_2 serialization) {
        if (serialization == null) {
            throw new NullPointerException("serialization");
        }
    }
}
