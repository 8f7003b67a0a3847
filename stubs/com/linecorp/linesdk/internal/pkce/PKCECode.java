// Stand-in for com.linecorp.linesdk.internal.pkce.PKCECode (LINE SDK): only the fields and constructor the parcel creator TypedParcelCreator.kt (app.parcel4) uses.
package com.linecorp.linesdk.internal.pkce;

public class PKCECode {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(1);

    public String verifier;

    public PKCECode(android.os.Parcel source) {
        verifier = source.readString();
    }
}
