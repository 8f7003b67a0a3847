/*
 * Runs the Facebook login of LoginProxy type 2 against a Robolectric activity. signIn starts an
 * activity for result, and the test returns a result for it through proxy.onActivityResult. The
 * callback records every outcome in order, which lets a test tell success, error and cancel apart
 * by their type. Before each test, the static AppGlobals.current and SigningInfoCompat.LOGGED are
 * reset so that earlier runs leave nothing behind.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.syroza.ResultData;

import com.qualara.social.api.login.callback.LoginResult;
import com.qualara.social.login.LoginProxy;

import java.util.ArrayList;
import java.util.List;

import login.LoginCallback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import tracking.SigningInfoCompat;

/** Facebook login of the social library: LoginProxy type 2 loads LoginFacebook by name. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginFacebookTest {

    /**
     * Holds a LoginResult for success, a ResultData for an error and the string "cancel" for a
     * cancel, in the order they arrive.
     */
    private final List<Object> outcomes = new ArrayList<>();

    private final LoginCallback callback = new LoginCallback() {
        @Override
        public void onSuccess(LoginResult loginResult) {
            outcomes.add(loginResult);
        }

        @Override
        public void onError(ResultData error) {
            outcomes.add(error);
        }

        @Override
        public void onCancel() {
            outcomes.add("cancel");
        }
    };

    /**
     * Both fields are static, so without this reset events logged in one test would show up at
     * index 0 in the next.
     */
    @Before
    public void loggedOut() {
        globals.AppGlobals.current = null;
        SigningInfoCompat.LOGGED.clear();
    }

    /**
     * init must come before signIn; the result is the intent the proxy started, together with the
     * request code it expects back.
     */
    private ShadowActivity.IntentForResult signIn(LoginProxy proxy) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        proxy.init(activity, callback);
        proxy.signIn();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    @Test
    public void aReadLoginOfEmailAndProfileAnswersTheTokenAndUserId() {
        LoginProxy proxy = new LoginProxy(2);
        ShadowActivity.IntentForResult login = signIn(proxy);
        // The login asks only for the read permissions email and public_profile.
        assertEquals(List.of("email", "public_profile"), login.intent.getStringArrayListExtra("permissions"));
        // Each entry in LOGGED is an array of an event name and a Bundle; the first one marks that
        // a login is in progress with logging_in=1.
        Bundle usage = (Bundle) SigningInfoCompat.LOGGED.get(0)[1];
        assertEquals("fb_login_view_usage", SigningInfoCompat.LOGGED.get(0)[0]);
        assertEquals(1, usage.getInt("logging_in"));

        // access_token becomes accountInfo.accessToken and user_id becomes openId, with platform
        // 2.
        proxy.onActivityResult(login.requestCode, Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-1").putExtra("user_id", "42"));
        LoginResult result = (LoginResult) outcomes.get(0);
        assertEquals(2, result.platform);
        assertEquals("fb-1", result.accountInfo.accessToken);
        assertEquals("42", result.accountInfo.openId);
    }

    @Test
    public void everyFailureIsANetFailAndABackOutACancel() {
        LoginProxy proxy = new LoginProxy(2);
        ShadowActivity.IntentForResult login = signIn(proxy);
        // A cancelled result that carries an error extra becomes a ResultData with code -1 and
        // kind 2, while a cancelled result with no data becomes a plain cancel.
        proxy.onActivityResult(login.requestCode, Activity.RESULT_CANCELED, new Intent().putExtra("error", "denied"));
        proxy.onActivityResult(login.requestCode, Activity.RESULT_CANCELED, null);
        ResultData error = (ResultData) outcomes.get(0);
        assertEquals(-1, error.code);
        assertEquals(2, error.kind);
        assertEquals("cancel", outcomes.get(1));
    }
}
