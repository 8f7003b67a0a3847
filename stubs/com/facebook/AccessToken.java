// Stand-in for the Facebook SDK's AccessToken (an AAR; obfuscated field e = token, a() = isExpired).
package com.facebook;

public final class AccessToken {
    public final String e;
    public final String userId;

    public AccessToken(String token, String userId) {
        this.e = token;
        this.userId = userId;
        this.expires = Long.MAX_VALUE;
    }

    /** Expiry time in milliseconds since the epoch. */
    public final long expires;

    public AccessToken(String token, String userId, long expires) {
        this.e = token;
        this.userId = userId;
        this.expires = expires;
    }

    /** Whether the token has expired (obfuscated a = isExpired). */
    public boolean a() {
        return System.currentTimeMillis() >= expires;
    }
}
