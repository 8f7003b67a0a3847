package app.lifecycle3;

import app.flags3.TaskExecutor;

/**
 * 运行时状态标记
 */
public abstract class RuntimeFlags {
    /**
     * Process-wide state kept in static fields; this abstract class only holds statics.
     */
    public static final TaskExecutor executor = new TaskExecutor(6);

    public static boolean initialized;

    public static int activeCount = 0;

    public static boolean paused;

    /** Activities started and not yet stopped; 0 means the app is in the background. */
    public static int startedCount = 0;

    public static boolean changingConfigurations;

    /** True while no activity of the app is started. */
    public static volatile boolean inBackground = true;

    public static boolean isMainProcess;

    /** Run on each foreground/background change. */
    public static final java.util.List<Runnable> observers = new java.util.ArrayList<>();
}
