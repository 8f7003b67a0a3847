// Stand-in for the Facebook SDK's LoginManager (an AAR): records each login it starts (STARTED) and starts the
// login activity for result (request code 64206); the result intent (extras "access_token", "user_id" or "error")
// is told to the callback registered on the callback manager. No other app is started.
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
        ((CallbackManagerImpl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("access_token") != null) {
                callback.onSuccess(new c0_2(new AccessToken(data.getStringExtra("access_token"), data.getStringExtra("user_id"))));
            } else if (data != null && data.getStringExtra("error") != null) {
                callback.onError(new LoginException(data.getStringExtra("error")));
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        STARTED.add(new ArrayList<>(permissions));
        Intent intent = new Intent("com.facebook.LOGIN");
        intent.setPackage(activity.getPackageName());
        intent.putStringArrayListExtra("permissions", new ArrayList<>(permissions));
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
