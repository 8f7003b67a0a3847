package app.task3;

/** A merged handler: accept handles a pair of values, get supplies a value. */
public interface EventHandler {
    void accept(Object first, Object second);

    Object get();
}
