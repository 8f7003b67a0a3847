/*
 * Routes social sign-in to a Google or a Facebook handler chosen by a provider key. Handlers are
 * created on first use, bound to the Activity given to the constructor, and cached in handlers.
 * signIn records the provider, and onActivityResult, acting as a Flutter activity-result listener,
 * forwards each result to the handler that started the last sign-in. Only the Activity constructor
 * creates the map, so getHandler depends on that constructor.
 */
package app.facebook;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;

public final class LoginManager implements PluginRegistry.ActivityResultListener {

    public HashMap handlers;

    public Activity activity;

    public String provider;

    public LoginManager() {
    }

    /**
     * The social plugin's login delegate: a manager for this activity with no handlers yet.
     */
    public LoginManager(Activity activity) {
        this.activity = activity;
        this.handlers = new HashMap();
    }

    /**
     * Configures the google and facebook handlers from the socialInit call.
     */
    public void init(MethodCall call) {
        getHandler("google").configure(call);
        getHandler("facebook").configure(call);
    }

    /**
     * Signs in with the provider's handler; its activity results then go to that handler.
     */
    public void signIn(String provider, MethodCall call, MethodChannel.Result result) {
        this.provider = provider;
        getHandler(provider).signIn(result);
    }

    /**
     * Returns the cached handler or builds one: "google" gives a GoogleLoginHandler and "facebook"
     * a FacebookLogin, both bound to activity. A null or empty key returns null without caching.
     * Any other key, such as "twitter", stores and returns null, so signIn with it throws
     * NullPointerException.
     */
    public LoginHandler getHandler(String key) {
        HashMap paramHashMap = this.handlers;
        Object obj = null;
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        LoginHandler handler = (LoginHandler) paramHashMap.get(key);
        if (handler == null) {
            Activity activity = this.activity;
            if (!TextUtils.isEmpty(key)) {
                if ("google".equals(key)) {
                    GoogleLoginHandler handlerObj = new GoogleLoginHandler();
                    handlerObj.activity = activity;
                    obj = handlerObj;
                } else if ("facebook".equals(key)) {
                    FacebookLogin handlerObj = new FacebookLogin();
                    handlerObj.activity = activity;
                    obj = handlerObj;
                }
            }
            paramHashMap.put(key, obj);
            return (LoginHandler) obj;
        }

        return handler;
    }

    @Override
    public boolean onActivityResult(
            int requestCode,
            int resultCode,
            Intent data
    ) {
        // Before any signIn the provider is null, so getHandler returns null and the result is
        // reported as unhandled.
        LoginHandler handler = this.getHandler(provider);
        if (handler != null) {
            return handler.onActivityResult(requestCode, resultCode, data);
        }

        return false;
    }
}
