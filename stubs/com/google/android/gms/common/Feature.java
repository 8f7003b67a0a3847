// Stand-in for com.google.android.gms.common.Feature: a service feature's name (a) and version (O()).
package com.google.android.gms.common;

public class Feature {
    public static android.os.Parcelable.Creator<Feature> CREATOR;

    public String a;
    public long version;

    public Feature(String a, long version) {
        this.a = a;
        this.version = version;
    }

    public long O() {
        return version;
    }
}
