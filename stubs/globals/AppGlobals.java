// Stand-in for the Facebook SDK's AccessToken.getCurrentAccessToken (renamed globals.AppGlobals): the token of the last Facebook login, null when logged out.
package globals;

import com.facebook.AccessToken;

public final class AppGlobals {
    public static volatile AccessToken current;

    private AppGlobals() {}

    public static AccessToken currentAccessToken() {
        return current;
    }
}
