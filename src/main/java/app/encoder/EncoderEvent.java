package app.encoder;

/**
 * An event for the liveness video encoder (type 3: stop and finish the file).
 */
public final class EncoderEvent {
    public int type;
}
