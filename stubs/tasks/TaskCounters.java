// Stand-in for an obfuscated task executor's thread counter (tasks.TaskCounters).
package tasks;

import java.util.concurrent.atomic.AtomicInteger;

public final class TaskCounters {
    public static final AtomicInteger threadCounter = new AtomicInteger(1);

    private TaskCounters() {
    }
}
