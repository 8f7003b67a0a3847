package app.monitor;

/** Starts the monitor's upload side once per process. */
public final class MonitorStarter {
    public static volatile boolean started;

    private MonitorStarter() {}

    public static synchronized void start() {
        started = true;
    }
}
