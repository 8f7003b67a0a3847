// Stand-in for media3's RtspHeaders (renamed rtsp.RtspHeaders): header values by name.
package rtsp;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RtspHeaders {
    public final Map<String, String> values = new LinkedHashMap<>();
}
