// Stand-in for com.google.android.gms.internal.location.zzek: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.internal.location;

public class zzek {
    public static android.os.Parcelable.Creator CREATOR;

}
