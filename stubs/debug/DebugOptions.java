// Stand-in for the AppMonitor SDK's sampling debug options (renamed debug.DebugOptions): counts refreshes.
package debug;

public final class DebugOptions {
    public static final DebugOptions instance = new DebugOptions();
    public int refreshes;

    public void refresh() {
        refreshes++;
    }
}
