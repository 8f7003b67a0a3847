/*
 * Continues GoogleLoginHandler's sign-in after its sign-out of a cached account completes. It
 * starts the sign-in intent on the handler's activity with RC_SIGN_IN, so the outcome reaches the
 * handler's onActivityResult. The completed task is not inspected, so sign-in starts whether or
 * not the sign-out succeeded.
 */
package app.facebook;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import com.dalvenix.core.log.L;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import ug.SignInClient;

public final class GoogleSignInCompleteListener implements OnCompleteListener {
    public final GoogleLoginHandler handler;
    public final SignInClient signInClient;

    public GoogleSignInCompleteListener(GoogleLoginHandler handler, SignInClient signInClient) {
        this.handler = handler;
        this.signInClient = signInClient;
    }

    @Override
    public void onComplete(Task task) {
        try {
            L.info("LoginGoogle", "google sign in need signOut");
            GoogleLoginHandler handler = this.handler;
            Intent signInIntent = signInClient.getSignInIntent();
            handler.activity.startActivityForResult(signInIntent, GoogleLoginHandler.RC_SIGN_IN);
            L.info("LoginGoogle", "google sign in after signOut end");
        } catch (Exception e) {
            // A failure to launch is replied as code 101 straight to the handler's pending result,
            // and that result stays set afterwards.
            L.log(4, "LoginGoogle", "google sign in after signOut", e);
            HashMap map = new HashMap();
            map.put("code", "101");
            map.put("msg", e.getMessage());
            MethodChannel.Result pendingResult = handler.pendingResult;
            if (pendingResult != null) {
                pendingResult.success(map);
            }
        }
    }
}
