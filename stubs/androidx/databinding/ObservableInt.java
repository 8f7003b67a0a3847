// Stand-in for androidx.databinding.ObservableInt: library class named by ParcelCreator.java, only the members it uses.
package androidx.databinding;

public class ObservableInt {
    public int a;
}
