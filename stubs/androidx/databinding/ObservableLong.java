// Stand-in for androidx.databinding.ObservableLong: library class named by ParcelCreator.java, only the members it uses.
package androidx.databinding;

public class ObservableLong {
    public long a;
}
