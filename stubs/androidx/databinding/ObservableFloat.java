// Stand-in for androidx.databinding.ObservableFloat: library class named by ParcelCreator.java, only the members it uses.
package androidx.databinding;

public class ObservableFloat {
    public float a;
}
