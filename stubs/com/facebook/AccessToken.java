// Stand-in for the Facebook SDK's AccessToken (an AAR; obfuscated field e = token, a() = isExpired).
package com.facebook;

public final class AccessToken {
    /** Whether a token was current when this class was loaded (obfuscated l). */
    public static final boolean l = globals.AppGlobals.current != null;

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
