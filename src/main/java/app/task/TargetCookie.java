package app.task;

/**
 * The cookie the network SDK watches, by name.
 */
public final class TargetCookie {
    public final String name;

    public TargetCookie(String name) {
        this.name = name;
    }
}
