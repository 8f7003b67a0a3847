// Stand-in for the Facebook SDK's LoginResult (an AAR; obfuscated c0_2, field a = the access token).
package com.facebook.login;

import com.facebook.AccessToken;

public final class c0_2 {
    public final AccessToken a;

    public c0_2(AccessToken accessToken) {
        this.a = accessToken;
    }
}
