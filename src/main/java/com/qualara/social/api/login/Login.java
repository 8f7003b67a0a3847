/*
 * Base for login providers. init checks the activity and callback, stores them and names the log
 * tag. release drops the callback, and logOut is empty.
 */
package com.qualara.social.api.login;

import android.app.Activity;
import android.util.Log;

import androidx.annotation.CallSuper;

import login.LoginCallback;

import java.lang.ref.WeakReference;

public abstract class Login implements LoginApi {

    public WeakReference<Activity> mActivityRef;
    public LoginCallback mCallback;
    public static String TAG;

    @CallSuper
    @Override
    public void init(Activity activity, LoginCallback callback) {
        if (activity == null) {
            throw new IllegalArgumentException("activity cannot be null!");
        }
        if (callback == null) {
            throw new IllegalArgumentException("callback cannot be null!");
        }
        // The activity is held weakly so it can be garbage-collected, which means get() may return
        // null.
        this.mActivityRef = new WeakReference<Activity>(activity);
        this.mCallback = callback;
        // TAG is static, so the latest init of any subclass sets it for every instance.
        TAG = "social_login_"  + this.getClass().getSimpleName();
    }

    public void release() {
        Log.i(TAG, "Login is released!");
        mCallback = null;
    }

    public void logOut() {

    }
}
