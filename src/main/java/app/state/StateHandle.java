package app.state;

/** A state kept in a SuspendContinuation across suspension. */
public class StateHandle {
}
