package options;

/** An API's options when it takes none. */
public final class NoOptions {
}
