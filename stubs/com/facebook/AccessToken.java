// Stand-in for the Facebook SDK's AccessToken (an AAR; obfuscated field e = token).
package com.facebook;

public final class AccessToken {
    public final String e;
    public final String userId;

    public AccessToken(String token, String userId) {
        this.e = token;
        this.userId = userId;
    }
}
