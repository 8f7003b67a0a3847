// Stand-in for Play Services' GoogleSignIn: reads the sign-in activity's result intent and keeps the last signed-in account, as the sign-in service does. Nothing leaves the process.
package com.google.android.gms.auth.api.signin;

import aj.q_2;
import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.common.api.ApiException;

public final class GoogleSignIn {
    /** Result-intent extras of the sign-in activity: a status code (0 = success) and the account's fields. */
    public static final String EXTRA_STATUS = "googleSignInStatus";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_ID_TOKEN = "idToken";
    public static final String EXTRA_EMAIL = "email";
    public static final String EXTRA_DISPLAY_NAME = "displayName";
    public static final String EXTRA_PHOTO_URL = "photoUrl";

    private static GoogleSignInAccount lastSignedIn;

    private GoogleSignIn() {}

    /** The account of a successful sign-in result (also stored as the last signed-in one), or the failure status. */
    public static q_2<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        q_2<GoogleSignInAccount> task = new q_2<>();
        int status = data.getIntExtra(EXTRA_STATUS, 8);
        String id = data.getStringExtra(EXTRA_ID);
        if (status != 0 || id == null) {
            task.setException(new ApiException(status == 0 ? 8 : status, status == 12501 ? "SIGN_IN_CANCELLED" : "INTERNAL_ERROR"));
            return task;
        }
        String photo = data.getStringExtra(EXTRA_PHOTO_URL);
        GoogleSignInAccount account = new GoogleSignInAccount(id, data.getStringExtra(EXTRA_ID_TOKEN),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_DISPLAY_NAME),
                photo != null ? Uri.parse(photo) : null);
        synchronized (GoogleSignIn.class) {
            lastSignedIn = account;
        }
        task.setResult(account);
        return task;
    }

    /** The account of the last successful sign-in on this device, or null. */
    public static synchronized GoogleSignInAccount getLastSignedInAccount() {
        return lastSignedIn;
    }

    /** Signs out: forgets the last signed-in account. */
    public static synchronized void signOut() {
        lastSignedIn = null;
    }
}
