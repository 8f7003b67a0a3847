// Stand-in for data binding's WeakListener (obfuscated androidx.databinding.t_2): a weak reference to a binding and the field id it observes.
package androidx.databinding;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class t_2 extends WeakReference<s_2> {
    public final int localFieldId;

    public t_2(s_2 binding, int localFieldId, ReferenceQueue queue) {
        super(binding, queue);
        this.localFieldId = localFieldId;
        this.observable = null;
    }

    /** The observable reference the listener belongs to. */
    public final j_2 observable;

    public t_2(s_2 binding, int localFieldId, j_2 observable, ReferenceQueue queue) {
        super(binding, queue);
        this.localFieldId = localFieldId;
        this.observable = observable;
    }
}
