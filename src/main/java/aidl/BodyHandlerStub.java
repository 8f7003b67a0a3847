package aidl;

import android.os.IBinder;

/**
 * Proxy for a body handler that lives behind a remote binder.
 */
public class BodyHandlerStub implements ParcelableBodyHandler {
    public IBinder binder;
}
