// Stand-in for androidx.lifecycle.ProcessLifecycleOwner (AAR) with its shrunk fields: a started count, b resumed count, c pause sent, d stop sent, f its registry.
package androidx.lifecycle;

public class ProcessLifecycleOwner {
    /** The process's owner. */
    public static final ProcessLifecycleOwner i = new ProcessLifecycleOwner();

    public int a;
    public int b;
    public boolean c = true;
    public boolean d = true;
    public final LifecycleRegistry f = new LifecycleRegistry();
}
