package app.sampling.config;

/** Holds one value that may be replaced or cleared later. */
public class ListenerRemover {
    public volatile Object value;

    public ListenerRemover(Object value) {
        this.value = value;
    }
}
