// Stand-in for com.google.android.gms.identitycredentials.ClearCreationOptionsRequest: holds what its creator (a_2) reads.
package com.google.android.gms.identitycredentials;

import android.os.Parcelable;

import java.util.List;

/**
 * Both constructors store their arguments unchecked; the outer CREATOR is an a_2 and the nested
 * option's is a c_2.
 */
public class ClearCreationOptionsRequest {
    public static final Parcelable.Creator CREATOR = new a_2();

    public final boolean a;
    public final ClearTypedCreationOption b;

    public ClearCreationOptionsRequest(boolean a, ClearTypedCreationOption b) {
        this.a = a;
        this.b = b;
    }

    public static class ClearTypedCreationOption {
        public static final Parcelable.Creator CREATOR = new c_2();

        public final boolean a;
        public final String b;
        public final List c;

        public ClearTypedCreationOption(boolean a, String b, List c) {
            this.a = a;
            this.b = b;
            this.c = c;
        }
    }
}
