// Stand-in for androidx.databinding.ObservableShort: library class named by ParcelCreator.java, only the members it uses.
package androidx.databinding;

public class ObservableShort {
    public short a;
}
