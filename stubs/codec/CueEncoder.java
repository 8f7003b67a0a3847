// Stand-in for media3's CueEncoder (renamed codec.CueEncoder): cues and their duration marshalled through a Bundle parcel.
package codec;

import android.os.Bundle;
import android.os.Parcel;
import java.util.ArrayList;
import java.util.List;

public final class CueEncoder {
    private CueEncoder() {}

    public static byte[] encode(long durationUs, List<?> cues) {
        ArrayList<String> texts = new ArrayList<>();
        for (Object cue : cues) {
            // Keeps only each cue's toString text; media3 bundles each cue's fields.
            texts.add(String.valueOf(cue));
        }
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("c", texts);
        bundle.putLong("d", durationUs);
        Parcel parcel = Parcel.obtain();
        try {
            parcel.writeBundle(bundle);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }
}
