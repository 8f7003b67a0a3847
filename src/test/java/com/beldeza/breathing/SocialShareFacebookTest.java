/*
 * Shares to Facebook through ShareAction and drives each started activity by passing its result to
 * the share manager of the Social singleton. When com.facebook.katana is not installed, the share
 * starts a login first and opens the share dialog only after that login succeeds. When the package
 * is installed, the share goes straight to the dialog. The callback writes each outcome to
 * outcomes as a string naming the platform, so a test can assert the whole sequence at once.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;

import com.facebook.login.LoginManager;
import com.qualara.social.Social;
import com.qualara.social.api.share.DYSocialSharePlatform;
import com.qualara.social.api.share.media.DYImage;
import com.qualara.social.api.share.media.DYWeb;
import com.qualara.social.share.ShareAction;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import shareapi.ShareCallback;
import shareapi.ShareError;

/** Share to Facebook: ShareFactory loads ShareFacebook by the platform's class name. */
@RunWith(RobolectricTestRunner.class)
public class SocialShareFacebookTest {

    /**
     * Entries read "ok", "cancel" or "error", then the platform, and for an error also its
     * message, e.g. "error FACEBOOK denied".
     */
    private final List<String> outcomes = new ArrayList<>();

    private final ShareCallback callback = new ShareCallback() {
        @Override
        public void onResult(DYSocialSharePlatform platform) {
            outcomes.add("ok " + platform);
        }

        @Override
        public void onCancel(DYSocialSharePlatform platform) {
            outcomes.add("cancel " + platform);
        }

        @Override
        public void onError(DYSocialSharePlatform platform, ShareError error) {
            outcomes.add("error " + platform + " " + error.getMessage());
        }
    };

    /**
     * Clears the static current globals so a test never starts with state left by the one before
     * it.
     */
    @org.junit.Before
    public void loggedOut() {
        globals.AppGlobals.current = null;
    }

    /**
     * All results go to the manager of the Social singleton; that manager owns the share in
     * progress, not the activity.
     */
    private static void result(int requestCode, int resultCode, Intent data) {
        Social.getInstance().getShareManager().onActivityResult(requestCode, resultCode, data);
    }

    @Test
    public void withoutTheAppALinkIsSharedAfterAWebLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // No Facebook package is installed here, so share() starts with a login rather than the
        // dialog.
        new ShareAction(activity).setPlatform(DYSocialSharePlatform.FACEBOOK).setText("breathe with me")
                .setWeb(new DYWeb("https://example.org/breathe")).setCallback(callback).share();

        // The first started intent is the login, using LoginManager.REQUEST_CODE.
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        assertEquals("com.facebook.LOGIN", login.intent.getAction());
        assertEquals(LoginManager.REQUEST_CODE, login.requestCode);
        result(login.requestCode, Activity.RESULT_OK, new Intent().putExtra("access_token", "fb-token").putExtra("user_id", "7"));

        // Only after the login result arrives is the share dialog started as a second activity.
        ShadowActivity.IntentForResult dialog = shadow.getNextStartedActivityForResult();
        assertEquals("com.facebook.SHARE", dialog.intent.getAction());
        assertEquals("https://example.org/breathe", dialog.intent.getStringExtra("content_url"));
        // The text given to ShareAction is sent as the quote.
        assertEquals("breathe with me", dialog.intent.getStringExtra("quote"));
        // Nothing is reported until the dialog itself returns.
        assertTrue(outcomes.isEmpty());
        result(dialog.requestCode, Activity.RESULT_OK, new Intent().putExtra("post_id", "p1"));
        assertEquals(List.of("ok FACEBOOK"), outcomes);
    }

    @Test
    public void withTheAppAPhotoGoesStraightToTheDialogAndCancelAndFailedLoginEndTheShare() {
        // Installing this package makes share() skip the login and open the dialog at once.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        ShadowActivity shadow = shadowOf(activity);
        new ShareAction(activity).setPlatform(DYSocialSharePlatform.FACEBOOK)
                .setImage(new DYImage("/data/pic.png", true)).setCallback(callback).share();
        ShadowActivity.IntentForResult dialog = shadow.getNextStartedActivityForResult();
        assertEquals(List.of("file:///data/pic.png"), dialog.intent.getStringArrayListExtra("photo_urls"));
        result(dialog.requestCode, Activity.RESULT_CANCELED, null);
        assertEquals(List.of("cancel FACEBOOK"), outcomes);

        // With the package gone, the next share needs a login again.
        shadowOf(activity.getPackageManager()).deletePackage("com.facebook.katana");
        new ShareAction(activity).setPlatform(DYSocialSharePlatform.FACEBOOK)
                .setWeb(new DYWeb("https://example.org")).setCallback(callback).share();
        ShadowActivity.IntentForResult login = shadow.getNextStartedActivityForResult();
        // A login cancelled with an error extra ends the share with onError, carrying that error
        // as its message, not with a cancel.
        result(login.requestCode, Activity.RESULT_CANCELED, new Intent().putExtra("error", "denied"));
        assertEquals(List.of("cancel FACEBOOK", "error FACEBOOK denied"), outcomes);
    }
}
