// Stand-in for a global load switch (renamed gate.LoadGate): loads complete only while open, read under LOCK.
package gate;

public final class LoadGate {
    public static final Object LOCK = new Object();
    public static boolean open = true;

    private LoadGate() {}
}
