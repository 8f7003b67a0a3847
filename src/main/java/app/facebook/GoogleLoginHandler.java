/*
 * Runs Google sign-in for a Flutter method call and answers it with a map whose code is 0 on
 * success, -1 on cancel, 100 when the sign-in task failed and 101 for setup errors. signIn stores
 * the Flutter result, builds sign-in options that carry serverClientId, and starts the sign-in
 * activity under RC_SIGN_IN. If an account is already cached, it signs out first and
 * GoogleSignInCompleteListener starts the activity afterwards. The result comes back through
 * onActivityResult, which reads the account and replies through sendResult. activity must be set
 * before signIn.
 */
package app.facebook;

import aj.CompletionTask;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import com.dalvenix.core.log.L;

import i1.GoogleSignInApi2;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import kh.Preconditions;

import ug.SignInClient;

import com.google.android.gms.auth.api.signin.GoogleSignIn;

public final class GoogleLoginHandler implements LoginHandler {

    /**
     * Request code for the sign-in activity; signIn and GoogleSignInCompleteListener launch with
     * it, and onActivityResult acts only on results that carry it.
     */
    static final int RC_SIGN_IN = 9001;

    public Activity activity;

    public String serverClientId;
    /**
     * Flutter reply for the sign-in in progress; signIn sets it, sendResult clears it, and
     * GoogleSignInCompleteListener reads it directly when launching fails.
     */
    public MethodChannel.Result pendingResult;

    /**
     * Ignores the call's arguments and sets a fixed server client id, which signIn then requires
     * to be non-empty.
     */
    @Override
    public void configure(MethodCall call) {
        this.serverClientId = "YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com";
    }

    @Override
    public void signIn(MethodChannel.Result result) {
        // Stored before the activity check so that sendResult can reply on the error path just
        // below.
        pendingResult = result;
        if (activity == null) {
            L.warn("LoginGoogle", "google sign in: activity must not null");
            HashMap map = new HashMap();
            map.put("code", "101");
            map.put("msg", "google sign in: activity must not null");
            sendResult(map);
        } else {
            try {
                L.info("LoginGoogle", "google sign in start serverClientId:" + serverClientId);
                // Copy the default options and request an ID token for the server client id
                GoogleSignInOptions defaults = GoogleSignInOptions.k;
                new HashSet();
                new HashMap();
                Preconditions.checkNotNull(defaults);
                // Copies the default scopes so that adding or removing scopes below leaves the
                // shared default options unchanged.
                HashSet scopes = new HashSet(defaults.b);
                boolean serverAuthCodeRequested = defaults.e;
                boolean forceCodeForRefreshToken = defaults.f;
                String existingServerClientId = defaults.g;
                Account account = defaults.c;
                String hostedDomain = defaults.h;
                HashMap extensions = GoogleSignInOptions.P(defaults.i);
                String logSessionId = defaults.j;
                String clientId = this.serverClientId;
                Preconditions.checkNotEmpty(clientId);
                // Throws if the defaults already hold a different server client id; the catch
                // below then replies code 101 with that message.
                Preconditions.checkArgument("two different server client ids provided",
                        existingServerClientId == null || existingServerClientId.equals(clientId));
                scopes.add(GoogleSignInOptions.l);
                // Scope n is removed only when scope o is also present.
                if (scopes.contains(GoogleSignInOptions.o)) {
                    Scope scope = GoogleSignInOptions.n;
                    if (scopes.contains(scope)) {
                        scopes.remove(scope);
                    }
                }
                // Adds scope m unless an account is set and no scopes remain.
                if (account == null || !scopes.isEmpty()) {
                    scopes.add(GoogleSignInOptions.m);
                }
                GoogleSignInOptions options = new GoogleSignInOptions(3, new ArrayList(scopes), account, true,
                        serverAuthCodeRequested, forceCodeForRefreshToken, clientId, hostedDomain, extensions,
                        logSessionId);
                SignInClient signInClient = GoogleSignInApi2.getClient(this.activity, options);
                Class storage = GoogleSignIn.class;
                GoogleSignInAccount googleSignInAccount;
                // Reads the last signed-in account under the sign-in store's lock, as sign-in and sign-out
                // may write it.
                synchronized (storage) {
                    googleSignInAccount = GoogleSignIn.getLastSignedInAccount();
                }
                // With no cached account the sign-in screen opens at once, and the reply arrives
                // later through onActivityResult.
                if (googleSignInAccount == null) {
                    Intent signInIntent = signInClient.getSignInIntent();
                    this.activity.startActivityForResult(signInIntent, RC_SIGN_IN);
                    L.info("LoginGoogle", "google sign in end");
                } else {
                    // A cached account is signed out first; the listener launches the sign-in
                    // intent once the sign-out task completes.
                    signInClient.signOut().addOnCompleteListener(new GoogleSignInCompleteListener(this, signInClient));
                }
            } catch (Throwable e) {
                L.log(4, "LoginGoogle", "google sign in", e);
                HashMap map = new HashMap();
                map.put("code", "101");
                map.put("msg", e.getMessage());
                MethodChannel.Result handler = this.pendingResult;
                if (handler != null) {
                    handler.success(map);
                }
            }
        }
    }

    /**
     * Replies at most once per stored result, because the field is cleared afterwards and a later
     * call then finds nothing pending. A second reply on the same Flutter Result throws
     * IllegalStateException, which is logged and also clears the field.
     */
    public void sendResult(HashMap hashMap) {
        try {
            if (pendingResult != null) {
                pendingResult.success(hashMap);
            }
            pendingResult = null;
        } catch (IllegalStateException e) {
            L.info("LoginGoogle", "google sign in sendResult error: " + e);
            pendingResult = null;
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        L.warn(
                "LoginGoogle",
                new StringBuilder()
                        .append("google sign in onActivityResult requestCode:")
                        .append(requestCode)
                        .append(" resultCode:")
                        .append(resultCode)
                        .append(" data：")
                        .append(data)
                        .toString()
        );

        // Only RESULT_OK for RC_SIGN_IN is handled here; RESULT_OK with a null intent counts as a
        // cancel and replies code -1.
        if (requestCode == RC_SIGN_IN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                CompletionTask task = GoogleSignInApi2.getSignedInAccountFromIntent(data);
                L.info("LoginGoogle", "google sign in, task:isSuccessful=" + task.isSuccessful() +
                        ", isCanceled=" + task.canceled +
                        ", exception=" + task.getException()
                );

                // On success the account's fields are copied under fixed keys, and photoUrl is
                // added only when the account has a photo Uri.
                if (task.isSuccessful()) {
                    GoogleSignInAccount account = (GoogleSignInAccount) task.getResult();
                    L.info(
                            "LoginGoogle",
                            "google sign in success, name:%s, id:%s",
                            new Object[]{account.e, account.b}
                    );
                    HashMap map = new HashMap();
                    map.put("email", account.d);
                    map.put("id", account.b);
                    map.put("idToken", account.c);
                    map.put("serverAuthCode", account.g);
                    map.put("displayName", account.e);
                    Uri uri = account.f;
                    if (uri != null) {
                        map.put("photoUrl", uri.toString());
                    }

                    map.put("code", "0");
                    sendResult(map);
                } else if (task.canceled) {
                    HashMap map = new HashMap();
                    map.put("code", "-1");
                    map.put("msg", "google sign in handleSignInResult canceled!");
                    sendResult(map);
                } else {
                    HashMap map = new HashMap();
                    map.put("code", "100");
                    map.put("msg", String.valueOf(task.getException()));
                    sendResult(map);
                }
            } else {
                L.warn("LoginGoogle", "google sign in onActivityResult canceled!");
                HashMap map = new HashMap();
                map.put("code", "-1");
                map.put("msg", "google sign in onActivityResult canceled!");
                sendResult(map);
            }
            return true;
        }

        // Other request codes or result codes, including a cancelled sign-in screen, return false;
        // sendResult is passed null, and the stored result is cleared.
        sendResult(null);
        return false;
    }
}
