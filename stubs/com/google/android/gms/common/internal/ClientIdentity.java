// Stand-in for com.google.android.gms.common.internal.ClientIdentity: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common.internal;

public class ClientIdentity {
    public static final android.os.Parcelable.Creator<ClientIdentity> CREATOR = (android.os.Parcelable.Creator) new app.parcel3.TypedParcelableCreator(12);

    public String b;
    public int a;
    public ClientIdentity(int a, String b) {
        this.a = a;
        this.b = b;
    }
}
