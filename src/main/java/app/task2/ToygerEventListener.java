package app.task2;

/** Told of a failed step (B and C each receive the failure value) and of an activity result. */
public interface ToygerEventListener {
    void B(Object failure);

    void C(Object failure);

    void onResult(Object result);
}
