// Stand-in for a renamed library helper (i1.GoogleSignInApi2): Play Services' GoogleSignIn entry points (the client, the account read from the sign-in activity's result) and the SUD SDK's result factory (code, request id, message).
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

    public static Result createResult(int code, String requestId, String message) {
        return new Result(code, requestId, message);
    }

    public static final class Result {
        public final int code;
        public final String requestId;
        public final String message;

        Result(int code, String requestId, String message) {
            this.code = code;
            this.requestId = requestId;
            this.message = message;
        }
    }
}
