// Stand-in for media3's Metadata: the timed metadata entries of a stream.
package androidx.media3.common;

import java.util.Arrays;
import java.util.List;

public final class Metadata {
    public static final android.os.Parcelable.Creator CREATOR = new app.parcel4.TypedParcelCreator(3);

    public final long presentationTimeUs;
    public final List<Object> entries;

    public Metadata(long presentationTimeUs, Object... entries) {
        this.presentationTimeUs = presentationTimeUs;
        this.entries = Arrays.asList(entries);
    }

    /**
     * The parcel is ignored here, giving no entries and time 0, while media3 reads both from it.
     */
    public Metadata(android.os.Parcel source) {
        this(0L);
    }
}
