/*
 * Holds two single-thread executors that are built when the class loads. Each uses a kind 0
 * factory, so their threads draw names from one shared RepeaterThread counter.
 */
package app.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class RepeaterExecutors {
    public static final ExecutorService[] executors;
    public static final AtomicInteger threadCounter;

    static {
        threadCounter = new AtomicInteger(0);
        executors = new ExecutorService[2];
        for (int i = 0; i < 2; i++) {
            executors[i] = Executors.newSingleThreadExecutor(new KindedThreadFactory(0));
        }
    }
}
