// Stand-in for the Facebook SDK's AccessToken statics (renamed auth.AppGlobals): the current token (globals.AppGlobals holds it) and whether it has expired.
package auth;

import com.facebook.AccessToken;

public final class AppGlobals {
    private AppGlobals() {}

    public static AccessToken getCurrentAccessToken() {
        return globals.AppGlobals.current;
    }

    /** False without a token. */
    public static boolean isAccessTokenExpired() {
        AccessToken token = globals.AppGlobals.current;
        return token != null && token.a();
    }
}
