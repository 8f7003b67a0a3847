// Stand-in for Play Services' GoogleSignInClient (renamed ug.SignInClient): the sign-in activity's intent (carrying the requested options) and sign-out of the last signed-in account.
package ug;

import aj.CompletionTask;
import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

public class SignInClient {
    public final Activity activity;
    public final GoogleSignInOptions options;

    public SignInClient(Activity activity, GoogleSignInOptions options) {
        this.activity = activity;
        this.options = options;
    }

    public Intent getSignInIntent() {
        Intent intent = new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        intent.setPackage("com.google.android.gms");
        intent.putExtra("serverClientId", options.g);
        intent.putExtra("idTokenRequested", options.d);
        return intent;
    }

    public CompletionTask<Void> signOut() {
        GoogleSignIn.signOut();
        CompletionTask<Void> task = new CompletionTask<>();
        task.setResult(null);
        return task;
    }
}
