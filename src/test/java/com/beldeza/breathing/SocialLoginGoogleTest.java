/*
 * Runs the Google login of LoginProxy type 1 against a Robolectric activity. The test reads the
 * sign-in intent the proxy started and answers it through onActivityResult. The boolean that
 * onActivityResult returns shows whether the proxy accepted the request code. A shared callback
 * records every outcome in outcomes, in order, so each test can check what reached it.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.syroza.ResultData;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.qualara.social.api.login.callback.LoginResult;
import com.qualara.social.login.LoginProxy;

import java.util.ArrayList;
import java.util.List;

import login.LoginCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Google login of the social library: LoginProxy type 1 loads LoginGoogle by name. */
@RunWith(RobolectricTestRunner.class)
public class SocialLoginGoogleTest {

    /**
     * Holds a LoginResult, a ResultData or the string "cancel", in arrival order.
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
     * Creates the proxy, initialises it with the activity and starts sign-in; init must come
     * first, because signIn starts its intent from that activity.
     */
    private LoginProxy signIn(Activity activity) {
        LoginProxy proxy = new LoginProxy(1);
        proxy.init(activity, callback);
        proxy.signIn();
        return proxy;
    }

    @Test
    public void signInAsksForAnIdTokenOfTheWebClientAndAnswersTheToken() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginProxy proxy = signIn(activity);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The request asks for an ID token issued to the client id from the social_web_client_id
        // string resource.
        assertEquals(activity.getString(R.string.social_web_client_id), started.getStringExtra("serverClientId"));
        assertTrue(started.getBooleanExtra("idTokenRequested", false));

        Intent data = new Intent().putExtra(GoogleSignIn.EXTRA_STATUS, 0).putExtra(GoogleSignIn.EXTRA_ID, "g-1")
                .putExtra(GoogleSignIn.EXTRA_ID_TOKEN, "tok-1");
        // Request code 9002 is not the proxy's, so it answers false and reports nothing.
        assertFalse(proxy.onActivityResult(9002, Activity.RESULT_OK, data));
        assertTrue(outcomes.isEmpty());
        // 9001 is accepted; the ID token becomes accessToken, and openId stays null even though
        // the result carries an account id.
        assertTrue(proxy.onActivityResult(9001, Activity.RESULT_OK, data));
        LoginResult result = (LoginResult) outcomes.get(0);
        assertEquals(1, result.platform);
        assertEquals("tok-1", result.accountInfo.accessToken);
        assertNull(result.accountInfo.openId);
    }

    @Test
    public void aFailedOrCancelledSignInIsAnErrorOfTheGoogleType() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LoginProxy proxy = signIn(activity);
        // Status 12501 arrives as an error of kind 1 whose message names SIGN_IN_CANCELLED, not as
        // a cancel.
        assertTrue(proxy.onActivityResult(9001, Activity.RESULT_CANCELED, new Intent().putExtra(GoogleSignIn.EXTRA_STATUS, 12501)));
        ResultData error = (ResultData) outcomes.get(0);
        assertEquals(-1, error.code);
        assertEquals(1, error.kind);
        assertTrue(error.message.contains("SIGN_IN_CANCELLED"));
    }
}
