// Stand-in for an HLS playlist source (renamed app.dispatch.PlaylistSource): its tracker's playlist bundles by url.
package app.dispatch;

import java.util.HashMap;
import java.util.Map;

public class PlaylistSource {
    public final Tracker tracker = new Tracker();

    public static class Tracker {
        public final Map<Object, Object> bundles = new HashMap<>();
    }
}
