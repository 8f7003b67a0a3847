// Stand-in for com.google.android.gms.common.Feature: Play Services class named by TypedParcelableCreator.java, only the members it uses.
package com.google.android.gms.common;

public class Feature {
    public static android.os.Parcelable.Creator CREATOR;

    public String name;
    public long version;

    public Feature() {}

    public Feature(String name, long version) {
        this.name = name;
        this.version = version;
    }

}
