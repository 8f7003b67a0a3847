// Stand-in for Play Services' GoogleSignInClient (obfuscated ug.a_2; e = silentSignIn). Answers on the main thread from the device's last sign-in.
package ug;

import aj.q_2;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;

public class a_2 {
    public final Activity activity;
    public final GoogleSignInOptions options;

    public a_2(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    /**
     * silentSignIn: a pending task, completed on the main thread with the last signed-in account,
     * or failed with SIGN_IN_REQUIRED (4) when there is none. A task canceled before that stays
     * canceled.
     */
    public q_2<GoogleSignInAccount> e() {
        final q_2<GoogleSignInAccount> task = new q_2<>();
        new Handler(Looper.getMainLooper()).post(() -> {
            GoogleSignInAccount account = GoogleSignIn.getLastSignedInAccount();
            if (account != null) {
                task.setResult(account);
            } else {
                task.setException(new ApiException(4, "SIGN_IN_REQUIRED"));
            }
        });
        return task;
    }

    /** getSignInIntent: the Play Services sign-in screen for these options. */
    public android.content.Intent signInIntent() {
        android.content.Intent intent = new android.content.Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage(activity.getPackageName());
        intent.putExtra("config", String.valueOf(options));
        return intent;
    }
}
