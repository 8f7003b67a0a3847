// Stand-in for Firebase Messaging's RemoteMessage (an AAR): a push message read from the MESSAGING_EVENT intent's extras, as FCM lays them out (gcm.notification.* keys for the notification, other keys as data).
package com.google.firebase.messaging;

import android.os.Bundle;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel.TypedParcelCreator(5);

    private static final String NOTIFICATION_PREFIX = "gcm.notification.";
    private static final String RESERVED_PREFIX = "google.";

    private final Bundle extras;
    private Map<String, String> data;

    public RemoteMessage(Bundle extras) {
        this.extras = extras == null ? new Bundle() : extras;
    }

    /** The data payload: every extra that is neither a notification field nor reserved. */
    public synchronized Map<String, String> getData() {
        if (data == null) {
            Map<String, String> map = new HashMap<>();
            for (String key : extras.keySet()) {
                Object value = extras.get(key);
                if (value instanceof String && !key.startsWith(NOTIFICATION_PREFIX)
                        && !key.startsWith(RESERVED_PREFIX) && !key.equals("from") && !key.equals("collapse_key")) {
                    map.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(map);
        }
        return data;
    }

    /** The notification part, or null when the message carries none (a data-only message). */
    public Notification getNotification() {
        for (String key : extras.keySet()) {
            if (key.startsWith(NOTIFICATION_PREFIX)) {
                return new Notification(extras);
            }
        }
        return null;
    }

    public static class Notification {
        private final String title;
        private final String body;
        private final String channelId;
        private final String sound;

        Notification(Bundle extras) {
            title = extras.getString(NOTIFICATION_PREFIX + "title");
            body = extras.getString(NOTIFICATION_PREFIX + "body");
            channelId = extras.getString(NOTIFICATION_PREFIX + "android_channel_id");
            String s = extras.getString(NOTIFICATION_PREFIX + "sound2");
            sound = s != null ? s : extras.getString(NOTIFICATION_PREFIX + "sound");
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getSound() {
            return sound;
        }
    }
}
