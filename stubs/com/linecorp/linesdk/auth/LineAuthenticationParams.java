// Stand-in for com.linecorp.linesdk.auth.LineAuthenticationParams: library class named by TypedParcelableCreator.java, only the members it uses.
package com.linecorp.linesdk.auth;

import android.os.Parcel;

public class LineAuthenticationParams {
    public Parcel a;
    public LineAuthenticationParams(Parcel a) {
        this.a = a;
    }
}
