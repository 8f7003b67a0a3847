package com.telriren.android;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.concurrent.LinkedBlockingQueue;

public final class ServiceWaiter implements ServiceConnection {
    public final LinkedBlockingQueue queue;
    public boolean connected = false;

    public ServiceWaiter() {
        // Capacity 1 holds one binder; a second put blocks the callback thread until the first is
        // taken.
        this.queue = new LinkedBlockingQueue(1);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            // A null binder or an interruption is swallowed, so nothing is queued.
            this.queue.put(service);
        } catch (Exception exception) {
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
    }

}
