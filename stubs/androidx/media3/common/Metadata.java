// Stand-in for media3's Metadata: the timed metadata entries of a stream.
package androidx.media3.common;

import java.util.Arrays;
import java.util.List;

public final class Metadata {
    public final long presentationTimeUs;
    public final List<Object> entries;

    public Metadata(long presentationTimeUs, Object... entries) {
        this.presentationTimeUs = presentationTimeUs;
        this.entries = Arrays.asList(entries);
    }
}
