// Stand-in for com.google.android.gms.common.server.converter.StringToIntConverter: Play Services class named by TypedParcelCreator.java, only the members it uses.
package com.google.android.gms.common.server.converter;

import java.util.ArrayList;

public class StringToIntConverter {
    public static final android.os.Parcelable.Creator CREATOR = new app.creators.TypedParcelCreator(7);

    public ArrayList b;
    public int a;
    public StringToIntConverter(int a, ArrayList b) {
        this.a = a;
        this.b = b;
    }
}
