// Stand-in for com.google.android.gms.common.server.converter.zaa: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.common.server.converter;

public class zaa {
    public StringToIntConverter b;
    public int a;
    public zaa(int a, StringToIntConverter b) {
        this.a = a;
        this.b = b;
    }
}
