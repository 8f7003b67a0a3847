/*
 * Holds the package, pid, uid and client of one browser connection. As a binder death recipient,
 * it calls remove on the service's e with the binder of the client's callbacks once the client's
 * process dies.
 */
package browser;

import android.os.IBinder;

import androidx.media.MediaBrowserServiceCompat;

/**
 * One browser connection; when its binder dies it leaves the service's connections.
 */
public class ConnectionRecord implements IBinder.DeathRecipient {
    public final MediaBrowserServiceCompat service;
    public final String packageName;
    public final int pid;
    public final int uid;
    public final ClientInfo clientInfo;

    public ConnectionRecord(MediaBrowserServiceCompat service, String packageName, int pid, int uid, ClientInfo clientInfo) {
        this.service = service;
        this.packageName = packageName;
        this.pid = pid;
        this.uid = uid;
        this.clientInfo = clientInfo;
    }

    @Override
    public void binderDied() {
        service.e.remove(clientInfo.callbacks.getBinder());
    }
}
