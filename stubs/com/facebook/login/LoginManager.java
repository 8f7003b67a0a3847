// Stand-in for the Facebook SDK's LoginManager (an AAR): records each login it starts (STARTED) and starts the
// login activity for result (request code 64206); the result intent (extras "access_token", "user_id" or "error")
// is told to the callback registered on the callback manager, and a login's token becomes the current one (globals.AppGlobals). No other app is started.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import app.analytics.LoginCallback;
import app.analytics.LoginException;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.internal.CallbackManagerImpl;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LoginManager {
    public static final int REQUEST_CODE = 64206;
    /** Read permissions of each login started, in order. */
    public static final List<List<String>> STARTED = new CopyOnWriteArrayList<>();

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, final LoginCallback callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> deliver(resultCode, data, callback));
    }

    private static boolean deliver(int resultCode, Intent data, LoginCallback callback) {
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
                AccessToken token = new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"));
                globals.AppGlobals.current = token;
                callback.onSuccess(new c0_2(token));
            } else if (data != null && data.getStringExtra("error") != null) {
                callback.onError(new LoginException(data.getStringExtra("error")));
            } else {
                callback.onCancel();
            }
            return true;
    }

    /** Obfuscated names: a = getInstance, h = registerCallback (on the social library's callback manager), f = logOut, d = logIn. */
    public e0_2 loginBehavior = e0_2.NATIVE_WITH_FALLBACK;

    public static LoginManager a() {
        return INSTANCE;
    }

    public void h(analytics.ActivityResultDispatcher callbackManager, final LoginCallback callback) {
        callbackManager.listeners.put(REQUEST_CODE, (analytics.ActivityResultListener) (resultCode, data) -> deliver(resultCode, data, callback));
    }

    /** The social library's login listener on its callback manager: the token and user id of a login. */
    public void registerCallback(analytics.ActivityResultDispatcher callbackManager, final listener.DialogListener listener) {
        h(callbackManager, new LoginCallback() {
            @Override
            public void onSuccess(Object loginResult) {
                AccessToken token = ((c0_2) loginResult).a;
                listener.onSuccess(token.e, new com.qualara.social.facebook.login.Profile(token.userId, null));
            }

            @Override
            public void onError(LoginException e) {
                listener.onError();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public DefaultAudience defaultAudience = DefaultAudience.FRIENDS;
    public String authType = "rerequest";
    /** Publish permissions of each publish login started, in order. */
    public static final List<List<String>> STARTED_PUBLISH = new CopyOnWriteArrayList<>();

    public void setDefaultAudience(DefaultAudience audience) {
        this.defaultAudience = audience;
    }

    public void setLoginBehavior(e0_2 behavior) {
        this.loginBehavior = behavior;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        STARTED_PUBLISH.add(new ArrayList<>(permissions));
        Intent intent = new Intent("com.facebook.LOGIN");
        intent.setPackage(activity.getPackageName());
        intent.putStringArrayListExtra("publish_permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public void logOut() {
        f();
    }

    public void f() {
        globals.AppGlobals.current = null;
    }

    public void d(Activity activity, Collection<String> permissions) {
        logInWithReadPermissions(activity, permissions != null ? permissions : new ArrayList<String>());
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        STARTED.add(new ArrayList<>(permissions));
        Intent intent = new Intent("com.facebook.LOGIN");
        intent.setPackage(activity.getPackageName());
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
