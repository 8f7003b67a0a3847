// Stand-in for data binding's CreateWeakListener (obfuscated androidx.databinding.e_2): makes the weak listener of a binding's observed field.
package androidx.databinding;

import java.lang.ref.ReferenceQueue;

public interface e_2 {
    t_2 D(s_2 binding, int localFieldId, ReferenceQueue queue);
}
