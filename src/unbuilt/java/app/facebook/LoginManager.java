package app.facebook;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import io.flutter.plugin.common.PluginRegistry;

import java.util.HashMap;

/**
 * One handler per provider key, created on first use and then reused from the map.
 */
public final class LoginManager implements PluginRegistry.ActivityResultListener {

    public HashMap handlers;

    public Activity activity;

    public String provider;

    public LoginHandler getHandler(String key) {
        HashMap paramHashMap = this.handlers;
        Object obj = null;
        // An empty or null key never creates or caches a handler.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        LoginHandler handler = (LoginHandler) paramHashMap.get(key);
        if (handler == null) {
            Activity activity = this.activity;
            if (!TextUtils.isEmpty(key)) {
                if ("google".equals(key)) {
                    GoogleLoginHandler handlerObj = new GoogleLoginHandler();
                    // The activity is copied in at creation, so setting a new activity here later
                    // does not reach handlers already cached.
                    handlerObj.activity = activity;
                    obj = handlerObj;
                } else if ("facebook".equals(key)) {
                    FacebookLogin handlerObj = new FacebookLogin();
                    handlerObj.activity = activity;
                    obj = handlerObj;
                }
            }
            // An unknown key stores null, so each lookup for it tries again and returns null.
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
        // Results go to the handler for the current provider; this may create that handler on the
        // spot.
        LoginHandler handler = this.getHandler(provider);
        if (handler != null) {
            return handler.onActivityResult(requestCode, resultCode, data);
        }

        // With no matching handler the result stays unhandled, so other listeners can take it.
        return false;
    }
}
