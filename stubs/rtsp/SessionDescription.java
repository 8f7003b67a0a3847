// Stand-in for media3's SessionDescription (renamed rtsp.SessionDescription): session attributes and media descriptions.
package rtsp;

import java.util.HashMap;
import java.util.Map;

public final class SessionDescription {
    public final Map<String, String> attributes = new HashMap<>();
    public final collect.ImmutableLists.Fixed mediaDescriptions;

    public SessionDescription(MediaDescription... descriptions) {
        this.mediaDescriptions = collect.ImmutableLists.asImmutableList(descriptions.length, descriptions);
    }
}
