// Stand-in for androidx.databinding.ObservableDouble: library class named by ParcelCreator.java, only the members it uses.
package androidx.databinding;

public class ObservableDouble {
    public double a;
}
