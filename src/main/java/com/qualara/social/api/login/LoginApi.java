/*
 * Login handler contract: call init first, then signIn; onActivityResult reports whether it
 * claimed a result.
 */
package com.qualara.social.api.login;

import android.app.Activity;
import android.content.Intent;

import login.LoginCallback;

public interface LoginApi {

    void init(Activity activity, LoginCallback callback);

    boolean onActivityResult(int i, int i1, Intent intent);

    void signIn();
}
