/*
 * Starts MyFirebaseMessagingService with intents shaped like Firebase's messaging and new-token
 * events, then checks the notifications the shadow NotificationManager holds. push turns
 * alternating key/value strings into intent extras, so gcm.notification.* keys carry the title,
 * body and channel id while the other keys are the message's data. Data-only pushes and pushes
 * with a title but no body show no notification.
 */
package com.beldeza.breathing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Returns every notification the shadow manager holds after this push, not just the new one.
     */
    private static List<Notification> push(String... extras) {
        Intent intent = new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        // startCommand(0, 1) hands the intent to the service with no flags and start id 1.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    @Test
    public void pushShowsNotificationThatOpensMainActivityWithItsLink() {
        List<Notification> shown = push("gcm.notification.title", "Breathe", "gcm.notification.body", "Now",
                "url", "breathing://session/7");
        assertEquals(1, shown.size());
        Notification n = shown.get(0);
        // Without gcm.notification.android_channel_id the notification goes to default_channel,
        // which must also exist on the manager afterwards.
        assertEquals("default_channel", n.getChannelId());
        assertEquals("Breathe", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The content intent opens MainActivity with the push's url as its data.
        Intent opens = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("breathing://session/7", opens.getDataString());
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        assertNotNull(nm.getNotificationChannel("default_channel"));
        assertNotNull(shadowOf(nm).getNotification(0));
    }

    @Test
    public void newTokenIsHandedOn() {
        // The token extra must come out of FirebaseMessagingService.getLastToken unchanged.
        Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN).putExtra("token", "tok-42");
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        assertEquals("tok-42", FirebaseMessagingService.getLastToken());
    }

    @Test
    public void dataOnlyOrBodylessPushShowsNothing() {
        assertTrue(push("push_type", "1", "url", "x://y").isEmpty());
        assertTrue(push("gcm.notification.title", "Only a title").isEmpty());
    }

    @Test
    public void bigPictureStylesFollowPushTypeAndFallBackToTextWhenImageFails() {
        // An image file present in the app's resources, so the picture can be loaded.
        String picture = "src/main/res/mipmap/app_logo.png";
        // push_type 3 with a picture gives a custom big view, empty main text and the channel
        // named in the push.
        Notification custom = push("gcm.notification.title", "T", "gcm.notification.body", "B",
                "gcm.notification.android_channel_id", "promo", "push_type", "3", "bigPicture", picture).get(0);
        assertEquals("promo", custom.getChannelId());
        assertNotNull(custom.bigContentView);
        assertEquals("", custom.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // Without push_type the picture uses the standard BigPictureStyle template.
        Notification big = push("gcm.notification.title", "T", "gcm.notification.body", "B",
                "bigPicture", picture).get(0);
        assertEquals(Notification.BigPictureStyle.class.getName(), big.extras.getString(Notification.EXTRA_TEMPLATE));

        // With an image path that does not exist, push_type 3 falls back to a plain notification
        // with no template and the body as its text.
        Notification plain = push("gcm.notification.title", "T", "gcm.notification.body", "B",
                "push_type", "3", "bigPicture", "/no/such.png").get(0);
        assertNull(plain.bigContentView);
        assertNull(plain.extras.getString(Notification.EXTRA_TEMPLATE));
        assertEquals("B", plain.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
