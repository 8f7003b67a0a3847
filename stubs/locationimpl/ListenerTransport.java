// Stand-in for Play Services' location listener transport (renamed locationimpl.ListenerTransport): a binder whose holder (b_3) points at the current ListenerRef.
package locationimpl;

import android.os.Binder;
import com.google.android.gms.internal.measurement.l4_2;

public class ListenerTransport extends Binder {
    public final Holder holder;

    public ListenerTransport(l4_2 listenerHolder) {
        this.holder = new Holder(listenerHolder.b());
    }

    /** The ListenerRef the transport delivers to (b_3). */
    public static final class Holder {
        public Object b_3;

        Holder(Object ref) {
            this.b_3 = ref;
        }
    }
}
