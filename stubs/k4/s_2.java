// Stand-in for an obfuscated binder-client holder (k4.s_2): a holds the client's binder.
package k4;

import android.os.IBinder;

public class s_2 {
    public final Client a;

    public s_2(IBinder binder) {
        this.a = new Client(binder);
    }

    public static final class Client {
        public final IBinder binder;

        Client(IBinder binder) {
            this.binder = binder;
        }
    }
}
