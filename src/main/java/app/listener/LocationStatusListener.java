package app.listener;

/** Told the location status for a registered listener (arg is the listener's record). */
public interface LocationStatusListener {
    void onLocationStatus(Object arg);
}
