package threads;

import android.os.HandlerThread;

/**
 * Starts and quits the identity SDK's worker threads. A thread whose looper is not ready within
 * threadTimeoutMillis is quit and null is returned.
 */
public final class FrameHashRegistry {
    private FrameHashRegistry() {
    }

    public static long threadTimeoutMillis = 3000L;

    public static HandlerThread startThread(String name) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        long deadline = System.currentTimeMillis() + threadTimeoutMillis;
        while (thread.getLooper() == null) {
            if (System.currentTimeMillis() > deadline) {
                thread.quit();
                return null;
            }
            Thread.yield();
        }
        return thread;
    }

    public static void quitThread(HandlerThread thread) {
        if (thread != null) {
            thread.quitSafely();
        }
    }
}
