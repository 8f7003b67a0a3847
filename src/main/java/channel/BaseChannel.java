package channel;

/** A cast message channel. */
public abstract class BaseChannel {
}
