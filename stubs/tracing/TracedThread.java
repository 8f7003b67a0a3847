// Stand-in for an obfuscated library thread class (tracing.TracedThread): a thread running the task.
package tracing;

public class TracedThread extends Thread {
    public TracedThread(Runnable runnable, int kind) {
        super(runnable);
    }
}
