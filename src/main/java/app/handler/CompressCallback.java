package app.handler;

/** Wraps the image-compress callback of a capture (the hub's compress-error role). */
public final class CompressCallback {
    public final Object delegate;

    public CompressCallback(Object delegate) {
        this.delegate = delegate;
    }
}
