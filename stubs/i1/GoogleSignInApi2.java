// Stand-in for Play Services' GoogleSignIn entry points (renamed i1.GoogleSignInApi2): the client, and the account read from the sign-in activity's result.
package i1;

import aj.CompletionTask;
import aj.q_2;
import android.app.Activity;
import android.content.Intent;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import ug.SignInClient;

public final class GoogleSignInApi2 {
    private GoogleSignInApi2() {}

    public static SignInClient getClient(Activity activity, GoogleSignInOptions options) {
        return new SignInClient(activity, options);
    }

    public static CompletionTask<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        q_2<GoogleSignInAccount> read = GoogleSignIn.getSignedInAccountFromIntent(data);
        CompletionTask<GoogleSignInAccount> task = new CompletionTask<>();
        if (read.isSuccessful()) {
            task.setResult(read.getResult());
        } else if (read.d) {
            task.cancel();
        } else {
            task.setException(read.getException());
        }
        return task;
    }
}
