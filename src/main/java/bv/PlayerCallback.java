package bv;

/** Told when an animation starts and completes. */
public interface PlayerCallback {
    void onStart();

    void onComplete();
}
