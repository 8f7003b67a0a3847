// Stand-in for Play Services measurement's component set (renamed app.flags3.Components): the database, which must be set up before use.
package app.flags3;

public final class Components {
    public final ConfigDatabase database;

    public Components(ConfigDatabase database) {
        this.database = database;
    }

    public static void checkInitialized(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }
}
