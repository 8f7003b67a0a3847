// Stand-in for an obfuscated library thread class (threading.PriorityThread): a background-priority thread running the task.
package threading;

import android.os.Process;

public class PriorityThread extends Thread {
    public PriorityThread(final Runnable runnable) {
        super(new Runnable() {
            @Override
            public void run() {
                Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
                runnable.run();
            }
        });
    }
}
