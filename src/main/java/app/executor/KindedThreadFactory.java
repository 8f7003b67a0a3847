/*
 * Creates threads for several executors, with kind choosing the thread class and its name.
 */
package app.executor;

import runnables.PriorityRunnable;

import java.util.concurrent.ThreadFactory;

import tracing.TracedThread;

import tasks.TaskCounters;

import strings.Formatter;

import threading.PriorityThread;

public final class KindedThreadFactory implements ThreadFactory {
    public final int kind;

    public KindedThreadFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        String str;
        switch (kind) {
            case 0:
                // The number comes from the shared AtomicInteger in RepeaterExecutors, so threads
                // created concurrently still get distinct numbers, starting at 0.
                str = String.format("RepeaterThread:%d", RepeaterExecutors.threadCounter.getAndIncrement());
                return new Thread(runnable, str);
            case 1:
                // A separate counter is used, so TaskExecutor numbering is independent of
                // RepeaterThread numbering.
                int andIncrement = TaskCounters.threadCounter.getAndIncrement();
                str = "TaskExecutor:";
                str = Formatter.concat(andIncrement, str);
                return new Thread(runnable, str);
            case 2:
                return new PriorityThread(runnable);
            case 3:
                return new TracedThread(runnable, 1);
            // Any kind other than 0 to 3 wraps the task in a PriorityRunnable with argument 3 and
            // gives the thread a fixed name.
            default:
                return new Thread(new PriorityRunnable(runnable, 3), "glide-active-resources");
        }
    }
}
