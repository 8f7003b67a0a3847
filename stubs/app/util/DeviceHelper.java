// Stand-in for two library classes R8 merged into app.util.DeviceHelper: flutter_secure_storage's
// StorageCipher18Implementation (its context and key cipher) and datatransport's CreationContext parts that
// BackendRegistry hands each backend (the application context and the wall and monotonic clocks).
package app.util;

import android.content.Context;
import app.dispatch3.KeyCipher;
import bq.StorageCipher;

public class DeviceHelper implements StorageCipher {
    public final Context context;
    public final KeyCipher keyCipher;
    public final Object wallClock;
    public final Object monotonicClock;

    public DeviceHelper(Context context, KeyCipher keyCipher) {
        this.context = context;
        this.keyCipher = keyCipher;
        this.wallClock = null;
        this.monotonicClock = null;
    }

    public DeviceHelper(Context context, Object wallClock, Object monotonicClock) {
        this.context = context;
        this.keyCipher = null;
        this.wallClock = wallClock;
        this.monotonicClock = monotonicClock;
    }
}
