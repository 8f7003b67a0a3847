package com.beldeza.breathing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import com.google.firebase.messaging.FirebaseMessagingService;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the device and the system services for the launcher: a calls-file line starting with '@'
 * is an event from outside the app rather than a Dart call.
 * <ul>
 * <li>{@code @service <action> <JSON extras>}: the intent goes to the service the manifest declares
 * for the action (a push from FCM: com.google.firebase.MESSAGING_EVENT, or
 * com.google.firebase.messaging.NEW_TOKEN, which FCM sends to the MESSAGING_EVENT service), then the
 * notifications shown (or the token now held) are printed.</li>
 * <li>{@code @broadcast <action> <JSON extras>}: a system broadcast to the manifest's receivers; an
 * android.bluetooth.device.extra.DEVICE extra given as an address is that remote device.</li>
 * <li>{@code @install <package>}: another app is installed on the device.</li>
 * <li>{@code @server friend <port>}: the local friend servant (FriendServer) listens on 127.0.0.1.</li>
 * <li>{@code @server longlink <port>}: a long-link server listens on 127.0.0.1 and HttpConfig points at it.</li>
 * </ul>
 */
public final class DeviceSide {
    private DeviceSide() {}

    public static String line(String line) throws Exception {
        String[] parts = line.substring(1).trim().split("\\s+", 3);
        String kind = parts[0];
        if ("server".equals(kind) && "longlink".equals(parts[1])) {
            java.net.ServerSocket longLink = new java.net.ServerSocket(Integer.parseInt(parts[2]), 50, java.net.InetAddress.getByName("127.0.0.1"));
            app.http2.HttpConfig.INSTANCE.setHost("127.0.0.1");
            app.http2.HttpConfig.INSTANCE.setPorts(new int[]{longLink.getLocalPort()});
            return "server longlink on 127.0.0.1:" + parts[2];
        }
        if ("server".equals(kind)) {
            new FriendServer(Integer.parseInt(parts[2]));
            return "server " + parts[1] + " on 127.0.0.1:" + parts[2];
        }
        Intent intent = new Intent(parts.length > 1 ? parts[1] : null);
        if (parts.length > 2) {
            JSONObject extras = new JSONObject(parts[2]);
            for (java.util.Iterator<String> it = extras.keys(); it.hasNext(); ) {
                String key = it.next();
                String value = String.valueOf(extras.get(key));
                if (BluetoothDevice.EXTRA_DEVICE.equals(key)) {
                    intent.putExtra(key, BluetoothAdapter.getDefaultAdapter().getRemoteDevice(value));
                } else {
                    intent.putExtra(key, value);
                }
            }
        }
        Application app = RuntimeEnvironment.getApplication();
        if ("install".equals(kind)) {
            PackageInfo info = new PackageInfo();
            info.packageName = parts[1];
            shadowOf(app.getPackageManager()).installPackage(info);
            return "installed " + parts[1];
        }
        if ("broadcast".equals(kind)) {
            app.sendBroadcast(intent);
            DartSide.idle();
            return "broadcast " + intent.getAction() + " sent";
        }
        if ("service".equals(kind)) {
            intent.setPackage(app.getPackageName());
            List<ResolveInfo> found = app.getPackageManager().queryIntentServices(intent, 0);
            if (found.isEmpty() && intent.getAction().startsWith("com.google.firebase.")) {
                // FCM sends all its intents to the one service declared for MESSAGING_EVENT.
                found = app.getPackageManager().queryIntentServices(
                        new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(app.getPackageName()), 0);
            }
            if (found.isEmpty()) {
                return "no service for " + intent.getAction();
            }
            String name = found.get(0).serviceInfo.name;
            NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            int before = shadowOf(nm).getAllNotifications().size();
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Service> cls = (Class<? extends Service>) Class.forName(name);
                Robolectric.buildService(cls, intent).create().startCommand(0, 1).destroy();
            } catch (ClassNotFoundException e) {
                return "service class missing: " + name;
            }
            DartSide.idle();
            StringBuilder out = new StringBuilder(name + " handled " + intent.getAction());
            if (FirebaseMessagingService.ACTION_NEW_TOKEN.equals(intent.getAction())) {
                return out.append("; token now ").append(FirebaseMessagingService.getLastToken()).toString();
            }
            List<Notification> all = shadowOf(nm).getAllNotifications();
            if (all.size() == before && before == 0) {
                out.append("; no notification shown");
            }
            for (Notification n : all) {
                out.append("\n  notification: ").append(describe(n));
            }
            return out.toString();
        }
        return "unknown device event " + kind;
    }

    public static String describe(Notification n) {
        Intent target = n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent();
        return "channel=" + n.getChannelId()
                + " title=" + n.extras.getCharSequence(Notification.EXTRA_TITLE)
                + " text=" + n.extras.getCharSequence(Notification.EXTRA_TEXT)
                + " style=" + n.extras.getString(Notification.EXTRA_TEMPLATE)
                + (n.bigContentView != null ? " bigView=custom" : "")
                + " opens=" + (target == null ? null : target.getComponent().getShortClassName() + " data=" + target.getData());
    }
}
