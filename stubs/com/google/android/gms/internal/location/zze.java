// Stand-in for com.google.android.gms.internal.location.zze: Play Services class named by LocationParcelCreator.java, only the members it uses.
package com.google.android.gms.internal.location;

public class zze {
    public static android.os.Parcelable.Creator CREATOR;

}
