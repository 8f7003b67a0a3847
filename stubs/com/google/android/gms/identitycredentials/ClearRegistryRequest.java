// Stand-in for com.google.android.gms.identitycredentials.ClearRegistryRequest: holds what its creator (b) reads.
package com.google.android.gms.identitycredentials;

import android.os.Parcelable;

import java.util.List;

/**
 * Both constructors store their arguments unchecked, field for field, and each class sets its own
 * CREATOR.
 */
public class ClearRegistryRequest {
    public static final Parcelable.Creator CREATOR = new b();

    public final boolean a;
    public final ClearTypedRegistryOption b;

    public ClearRegistryRequest(boolean a, ClearTypedRegistryOption b) {
        this.a = a;
        this.b = b;
    }

    public static class ClearTypedRegistryOption {
        public static final Parcelable.Creator CREATOR = new d_2();

        public final boolean a;
        public final String b;
        public final boolean c;
        public final List d;

        public ClearTypedRegistryOption(boolean a, String b, boolean c, List d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }
    }
}
