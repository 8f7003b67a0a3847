// Stand-in for data binding's ObservableReference (obfuscated androidx.databinding.j_2): k sets the lifecycle owner.
package androidx.databinding;

public interface j_2 {
    void k(androidx.lifecycle.v_2 owner);
}
