// Stand-in for Play Services' GoogleSignInAccount (obfuscated fields: b id, c idToken, d email, e displayName, f photoUrl, g serverAuthCode).
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    public static android.os.Parcelable.Creator CREATOR;

    public final String b;
    public final String c;
    public final String d;
    public final String e;
    public final Uri f;
    public String g;

    public GoogleSignInAccount(String id, String idToken, String email, String displayName, Uri photoUrl) {
        this.b = id;
        this.c = idToken;
        this.d = email;
        this.e = displayName;
        this.f = photoUrl;
    }
}
