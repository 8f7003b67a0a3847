// Stand-in for Firebase sessions' TimeProvider (renamed store.TimeSource): DEFAULT reads the wall and elapsed clocks.
package store;

public class TimeSource {
    public static final TimeSource DEFAULT = new TimeSource();

    public long currentTimeMs() {
        return System.currentTimeMillis();
    }

    public long elapsedRealtimeMs() {
        return android.os.SystemClock.elapsedRealtime();
    }
}
