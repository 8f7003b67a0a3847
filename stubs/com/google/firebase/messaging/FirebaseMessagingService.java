// Stand-in for Firebase Messaging's FirebaseMessagingService (an AAR): a Service that takes the push intents FCM would send (MESSAGING_EVENT with the message as extras, NEW_TOKEN with the token) and hands them to onMessageReceived / onNewToken. Nothing connects to Google.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    public static final String EXTRA_TOKEN = "token";

    private static volatile String token;

    /** The last token handed to a messaging service (what FirebaseMessaging.getToken would answer), or null. */
    public static String getLastToken() {
        return token;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                String newToken = intent.getStringExtra(EXTRA_TOKEN);
                token = newToken;
                onNewToken(newToken);
            } else if (ACTION_MESSAGING_EVENT.equals(intent.getAction())) {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }
}
