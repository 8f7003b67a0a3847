package app.facebook;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.Arrays;

/**
 * Facebook sign-in: configure registers FacebookLoginCallback with the SDK's login manager,
 * signIn asks for email and public_profile, and the login activity's result comes back through
 * onActivityResult.
 */
public final class FacebookLogin implements LoginHandler {

    public Activity activity;

    public MethodChannel.Result pendingResult;

    public CallbackManager callbackManager;

    @Override
    public void configure(MethodCall methodCall) {
        callbackManager = CallbackManager.Factory.create();
        com.facebook.login.LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this));
    }

    @Override
    public void signIn(MethodChannel.Result result) {
        pendingResult = result;
        com.facebook.login.LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("email", "public_profile"));
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return callbackManager != null && callbackManager.onActivityResult(requestCode, resultCode, data);
    }
}
