package app.scheduler;

/** Told each long-link status MarsClient receives from Mars (4 is connected). */
public interface ConnectStatusObserver {
    void onConnectStatus(int status);
}
