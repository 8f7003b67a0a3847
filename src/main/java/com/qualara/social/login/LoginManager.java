/*
 * Process-wide holder for the current login callback and for the LoginApi that should receive
 * activity results. onActivityResult forwards to that listener when one is set and ignores its
 * boolean result.
 */
package com.qualara.social.login;

import android.content.Intent;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.qualara.social.api.login.LoginApi;
import login.LoginCallback;

public class LoginManager {
    public LoginCallback callback;

    public LoginApi resultListener;

    public LoginManager() {

    }

    public static LoginManager getInstance() {
        return LoginManagerHolder.instance;
    }

    public void setResultListener(LoginApi resultListener) {
        this.resultListener = resultListener;
    }

    public @Nullable
    LoginCallback getLoginCallback() {
        return callback;
    }

    public void setLoginCallback(@NonNull LoginCallback callback) {
        Log.i("social_login", "social login setLoginCallback is called.");
        this.callback = callback;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("social_login", String.format("social login onActivityResult: requestCode=%d, resultCode=%d", requestCode, resultCode));

        // Without a registered listener, results are only logged.
        if (resultListener != null) {
            resultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The nested holder defers creating the shared instance until getInstance first touches it,
     * and class initialization makes that creation happen once.
     */
    public static class LoginManagerHolder {
        public final static LoginManager instance = new LoginManager();
    }
}
