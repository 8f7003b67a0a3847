// Stand-in for com.google.android.gms.common.internal.BinderWrapper: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common.internal;

import android.os.Parcel;

public class BinderWrapper {
    public Parcel a;
    public BinderWrapper(Parcel a) {
        this.a = a;
    }
}
