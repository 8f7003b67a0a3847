/*
 * Turns the outcome of a Facebook login into a map that is replied to the pending Flutter result
 * held by the FacebookLogin handler. Success gives code 0 with a token, an error gives 101 with
 * the exception message, and a cancel gives -1. Every outcome goes through success(), so the
 * caller tells them apart only by the code. Nothing is sent when no result is pending.
 */
package app.facebook;

import com.facebook.login.c0_2;

import com.dalvenix.core.log.L;

import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;

import app.analytics.LoginCallback;
import app.analytics.LoginException;

public final class FacebookLoginCallback implements LoginCallback {

    public final FacebookLogin handler;

    public FacebookLoginCallback(FacebookLogin handler) {
        this.handler = handler;
    }

    @Override
    public void onSuccess(Object loginResult) {
        // The cast assumes the login SDK passes a c0_2; any other type throws ClassCastException
        // here.
        c0_2 result = (c0_2) loginResult;
        L.info("LoginFacebook", "facebook sign in success");
        HashMap map = new HashMap();
        map.put("code", "0");
        map.put("token", result.a.e);
        MethodChannel.Result pendingResult = handler.pendingResult;
        if (pendingResult != null) {
            pendingResult.success(map);
        }
    }

    @Override
    public void onError(LoginException e) {
        L.warn("LoginFacebook", "facebook sign in error: " + e);
        HashMap map = new HashMap();
        map.put("code", "101");
        map.put("msg", e.getMessage());
        MethodChannel.Result pendingResult = handler.pendingResult;
        if (pendingResult != null) {
            pendingResult.success(map);
        }
    }

    @Override
    public void onCancel() {
        L.verbose("LoginFacebook", "facebook sign in canceled!");
        HashMap map = new HashMap();
        map.put("code", "-1");
        map.put("msg", "facebook sign in canceled!");
        MethodChannel.Result pendingResult = handler.pendingResult;
        if (pendingResult != null) {
            pendingResult.success(map);
        }
    }
}
