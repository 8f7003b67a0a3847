// Stand-in for com.google.android.gms.fido.common.Transport: Play Services class named by ParcelCreator.java, only the members it uses.
package com.google.android.gms.fido.common;

public class Transport {
    public static android.os.Parcelable.Creator CREATOR;

}
