// Stand-in for ExoPlayer's LoadEventInfo (obfuscated l5): the response headers and duration of one load.
package l5;

import java.util.List;
import java.util.Map;

public final class LoadInfo {
    public final Map<String, List<String>> responseHeaders;
    public final long loadDurationMs;

    public LoadInfo(Map<String, List<String>> responseHeaders, long loadDurationMs) {
        this.responseHeaders = responseHeaders;
        this.loadDurationMs = loadDurationMs;
    }
}
