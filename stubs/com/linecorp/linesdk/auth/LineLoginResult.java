// Stand-in for com.linecorp.linesdk.auth.LineLoginResult: library class named by TypedParcelableCreator.java, only the members it uses.
package com.linecorp.linesdk.auth;

import android.os.Parcel;

public class LineLoginResult {
    public Parcel a;
    public LineLoginResult(Parcel a) {
        this.a = a;
    }
}
