// Stand-in for androidx.databinding.ObservableChar: library class named by ParcelCreator.java, only the members it uses.
package androidx.databinding;

public class ObservableChar {
    public char a;
}
