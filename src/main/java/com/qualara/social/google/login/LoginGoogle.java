/*
 * Runs Google sign-in. signIn derives sign-in options from the library defaults plus this app's
 * web client id, builds a client from them and launches its intent for a result. onActivityResult
 * turns that result into a callback. The client built in signIn is kept in signInClient, which
 * logOut uses, so signIn must run before logOut. A success passes a LoginResult of type 1 to the
 * callback, and an ApiException becomes an error with code -1.
 */
package com.qualara.social.google.login;

import android.accounts.Account;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.google.android.gms.common.api.ApiException;

import ug.SignInClient;

import kh.Preconditions;

import com.qualara.social.api.login.BaseLoginHandler;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

import com.qualara.social.api.login.callback.LoginResult;
import app.syroza.ResultData;

import i1.GoogleSignInApi2;

import login.LoginCallback;

import aj.CompletionTask;

public class LoginGoogle extends BaseLoginHandler{

    /**
     * This request code links the launched sign-in intent to its result; onActivityResult ignores
     * every other code.
     */
    private static final int RC_SIGN_IN = 9001;

    public SignInClient signInClient;

    @Override
    public final void signIn() {
        Activity activity = mActivityRef.get();
        if (activity == null) {
            Log.e(TAG, "sign in: activity must not null");
            return;
        }

        // Default sign-in options plus an ID token request for the web client id
        GoogleSignInOptions signInOptions = GoogleSignInOptions.k;
        new HashSet<>();
        new HashMap<>();
        Preconditions.checkNotNull(signInOptions);
        // The default scopes are copied into a new mutable set, so adding or removing entries
        // below leaves the shared defaults unchanged.
        HashSet scopes = new HashSet(signInOptions.b);
        boolean serverAuthCodeRequested = signInOptions.e;
        boolean forceCodeForRefreshToken = signInOptions.f;
        String serverClientId = signInOptions.g;
        Account account = signInOptions.c;
        String hostedDomain = signInOptions.h;
        HashMap extensions = GoogleSignInOptions.P(signInOptions.i);
        String logSessionId = signInOptions.j;
        // The web client id is read from a string resource and must not be empty.
        String webClientId = activity.getString(2131886738);
        Preconditions.checkNotEmpty(webClientId);
        // This check fails only if the defaults already name a different server client id; an
        // equal or absent one passes.
        Preconditions.checkArgument("two different server client ids provided", serverClientId == null || serverClientId.equals(webClientId));
        scopes.add(GoogleSignInOptions.l);
        // When the set holds o, n is removed, so the two are never requested together.
        if (scopes.contains(GoogleSignInOptions.o)) {
            Scope excludedScope = GoogleSignInOptions.n;
            if (scopes.contains(excludedScope)) {
                scopes.remove(excludedScope);
            }
        }
        // m is added when no account is set or when the set is not empty.
        if (account == null || !scopes.isEmpty()) {
            scopes.add(GoogleSignInOptions.m);
        }
        // The options are rebuilt on every call from the copied fields, with webClientId taking
        // the place of serverClientId.
        GoogleSignInOptions gso = new GoogleSignInOptions(3, new ArrayList(scopes), account, true, serverAuthCodeRequested, forceCodeForRefreshToken, webClientId, hostedDomain, extensions, logSessionId);
        signInClient = GoogleSignInApi2.getClient(activity, gso);
        Intent signInIntent = signInClient.getSignInIntent();
        activity.startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    @Override
    public final void logOut() {
        signInClient.signOut();
    }

    @Override
    public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returns true for the sign-in code even after release has cleared the callback, so the
        // result is still consumed.
        if (requestCode == RC_SIGN_IN) {
            CompletionTask<GoogleSignInAccount> task = GoogleSignInApi2.getSignedInAccountFromIntent(data);
            if (mCallback != null) {
                try {
                    // getResult throws ApiException when sign-in failed, which sends control to
                    // the error branch.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    Uri photoUrl = account.f;
                    if (photoUrl != null) {
                        photoUrl.toString();
                    }
                    // The success result carries the same value that is logged below as the token.
                    LoginResult result = LoginResult.create(1, account.c);
                    ((LoginCallback) mCallback).onSuccess(result);
                    Log.i(TAG, "google sign in success, name: " + account.e + "; id: " + account.b + "; token: " + account.c);
                } catch (ApiException e) {
                    Log.e(TAG, "google handleSignInResult() exception: " + e.toString());
                    ResultData errorData = new ResultData(-1, e.toString(), 1);
                    ((LoginCallback) mCallback).onError(errorData);
                }
            }
            return true;
        }
        return false;
    }
}
