// Stand-in for a renamed queued item (vt.e_2): a the work.
package vt;

public class e_2 {
    public final Runnable a;

    public e_2(Runnable a) {
        this.a = a;
    }
}
