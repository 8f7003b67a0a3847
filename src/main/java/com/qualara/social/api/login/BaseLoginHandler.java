/*
 * Base for login handlers. init checks and stores the activity and the callback. The activity is
 * held weakly so it can be collected, and release drops the callback, so subclasses must
 * null-check both before use.
 */
package com.qualara.social.api.login;

import android.app.Activity;
import android.util.Log;

import login.LoginCallback;

import java.lang.ref.WeakReference;

public abstract class BaseLoginHandler implements LoginApi{

    /**
     * This field is static, so every handler shares one tag and the most recent init call sets it.
     */
    protected static String TAG;
    protected WeakReference<Activity> mActivityRef;
    protected LoginCallback mCallback;

    @Override
    public void init(Activity activity, LoginCallback callback) {
        if (activity == null) {
            throw new IllegalArgumentException("activity cannot be null!");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null!");
        }
        mActivityRef = new WeakReference<>(activity);
        mCallback = callback;
        TAG = "social_login_" + this.getClass().getSimpleName();
    }

    public void logOut() {

    }

    public void release() {
        Log.i(TAG, "Login is released!");
        mCallback = null;
    }
}
