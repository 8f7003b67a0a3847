// Stand-in for androidx.databinding.ObservableByte: library class named by ParcelCreator.java, only the members it uses.
package androidx.databinding;

public class ObservableByte {
    public byte a;
}
