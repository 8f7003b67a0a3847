/*
 * Forwards the LoginApi calls to the impl field, logging each one under the "social_login_proxy"
 * tag. impl has to be set before any call. init throws IllegalArgumentException when impl or the
 * callback is null, while onActivityResult returns false and signIn only logs an error when impl
 * is null, so a missing implementation makes only init fail loudly.
 */
package social.login;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import login.LoginCallback;

import com.qualara.social.api.login.LoginApi;

public final class SocialLoginProxy implements LoginApi {

  public LoginApi impl;

  @Override
  public final void init(Activity activity, LoginCallback loginCallback) {
    // This read happens before the null check and is only used once that check has passed.
    LoginApi social = this.impl;
    String simpleName;
    if (null == this.impl) {
      throw new IllegalArgumentException("mLoginImpl cannot be null!");
    } else if (null == loginCallback) {
      throw new IllegalArgumentException("callback cannot be null!");
    } else {
      Class<? extends LoginApi> implClass = social.getClass();
      simpleName = implClass.getSimpleName();
      // The implementation's simple class name is logged so the log shows which login backend was
      // chosen.
      Log.i("social_login_proxy", "social login proxy init, impl = " + simpleName);
      social.init(activity, loginCallback);
    }
  }

  @Override
  public final boolean onActivityResult(int requestCode, int resultCode, Intent data) {
    if (null == this.impl) {
      Log.e("social_login_proxy", "onActivityResult: mLoginImpl is null!");
      return false;
    } else {
      Log.i("social_login_proxy", String.format("requestCode=%d, resultCode=%d", requestCode, resultCode));
      // Whether the result was handled is decided by the implementation.
      return this.impl.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public final void signIn() {
    if (null == impl) {
      Log.e("social_login_proxy", "signIn: mLoginImpl is null!");
    } else {
      Class<? extends LoginApi> implClass = impl.getClass();
      String simpleName = implClass.getSimpleName();
      Log.i("social_login_proxy", "social login proxy sign in, impl = " + simpleName);
      impl.signIn();
    }
  }

}
