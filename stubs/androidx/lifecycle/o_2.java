// Stand-in for the shrunk androidx.lifecycle.Lifecycle.Event (name o_2): the events TaskDispatcher sends.
package androidx.lifecycle;

public enum o_2 {
    ON_PAUSE, ON_STOP
}
