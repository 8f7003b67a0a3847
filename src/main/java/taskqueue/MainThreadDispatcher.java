package taskqueue;

import executors.DelayedExecutor;

/** The APM task queue; its holder keeps the scheduler for delayed work (the stack flush). */
public final class MainThreadDispatcher {
    private static final MainThreadDispatcher INSTANCE = new MainThreadDispatcher();

    public final Holder executorHolder = new Holder();

    public static MainThreadDispatcher getInstance() {
        return INSTANCE;
    }

    public static final class Holder {
        public final Object value = new DelayedExecutor();
    }
}
