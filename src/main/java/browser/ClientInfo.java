package browser;

import android.os.IBinder;

/**
 * A connecting browser client: its callbacks and the binder they live on.
 */
public class ClientInfo {
    public interface Callbacks {
        IBinder getBinder();
    }

    public Callbacks callbacks;

    public ClientInfo(Callbacks callbacks) {
        this.callbacks = callbacks;
    }
}
