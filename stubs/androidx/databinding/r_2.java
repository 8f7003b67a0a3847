// Stand-in for data binding's WeakPropertyListener (obfuscated androidx.databinding.r_2): a holds its weak listener.
package androidx.databinding;

import java.lang.ref.ReferenceQueue;

public class r_2 {
    public final t_2 a;

    public r_2(s_2 binding, int localFieldId, ReferenceQueue queue) {
        this.a = new t_2(binding, localFieldId, queue);
    }
}
