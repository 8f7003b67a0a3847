// Stand-in for the Facebook SDK's RemoteServiceWrapper.RemoteServiceConnection (renamed facebook.events.LiveEventHandler): holds the bound service's binder and opens its latch once connected.
package facebook.events;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import java.util.concurrent.CountDownLatch;

public final class LiveEventHandler implements ServiceConnection {
    public final CountDownLatch latch = new CountDownLatch(1);
    public IBinder binder;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = service;
        latch.countDown();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
