// Stand-in for Play Services measurement's flag list holder (renamed app.flags3.FlagRegistry): the flags read so far.
package app.flags3;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FlagRegistry {
    public static final List<Object> flags = new CopyOnWriteArrayList<>();
}
