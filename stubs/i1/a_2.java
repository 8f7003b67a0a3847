// Stand-in for Play Services' GoogleSignIn.getClient (obfuscated i1.a_2.o).
package i1;

import android.app.Activity;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public final class a_2 {
    private a_2() {}

    public static ug.a_2 o(Activity activity, GoogleSignInOptions options) {
        return new ug.a_2(activity, options);
    }
}
