// Stand-in for androidx.databinding.ObservableBoolean: library class named by ParcelCreator.java, only the members it uses.
package androidx.databinding;

public class ObservableBoolean {
    public boolean a;
}
