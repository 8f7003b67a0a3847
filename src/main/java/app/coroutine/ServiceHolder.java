package app.coroutine;

/** A service kept in a SuspendContinuation across suspension. */
public class ServiceHolder {
}
