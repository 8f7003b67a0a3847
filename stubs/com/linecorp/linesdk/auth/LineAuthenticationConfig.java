// Stand-in for com.linecorp.linesdk.auth.LineAuthenticationConfig: library class named by TypedParcelableCreator.java, only the members it uses.
package com.linecorp.linesdk.auth;

import android.os.Parcel;

public class LineAuthenticationConfig {
    public Parcel a;
    public LineAuthenticationConfig(Parcel a) {
        this.a = a;
    }
}
