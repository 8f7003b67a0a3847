/*
 * Wraps the LoginApi that LoginBridgeFactory builds for a given type and forwards init, activity
 * results and sign-in to it, logging each call.
 */
package com.qualara.social.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.qualara.social.api.login.LoginApi;
import login.LoginCallback;

/**
 * LoginProxy is a Proxy of {@link LoginApi}.
 */
public class LoginProxy implements LoginApi {
    public LoginApi loginImpl;

    public LoginProxy(int type) {
        // May be null when the factory cannot load the provider class; an unmapped type throws
        // here instead.
        loginImpl = LoginBridgeFactory.createLogin(type);
    }

    @Override
    public void init(Activity context, LoginCallback callback) {
        // init is strict: a missing implementation or callback throws, whereas onActivityResult
        // and signIn below only log and return when the implementation is missing.
        if (loginImpl == null) {
            throw new IllegalArgumentException("mLoginImpl cannot be null!");
        }

        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null!");
        }
        Log.i("social_login_proxy", "social login proxy init, impl = " + loginImpl.getClass().getSimpleName());
        loginImpl.init(context, callback);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (loginImpl == null) {
            Log.e("social_login_proxy", "onActivityResult: mLoginImpl is null!");
            // False tells the caller the result was not consumed.
            return false;
        }

        Log.i("social_login_proxy", String.format("requestCode=%d, resultCode=%d", requestCode, resultCode));
        return loginImpl.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void signIn() {
        if (loginImpl == null) {
            Log.e("social_login_proxy", "signIn: mLoginImpl is null!");
            return;
        }

        Log.i("social_login_proxy", "social login proxy sign in, impl = " + loginImpl.getClass().getSimpleName());
        loginImpl.signIn();
    }

}
