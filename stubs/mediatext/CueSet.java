// Stand-in for media3's CueGroup (renamed mediatext.CueSet): the cues shown at a time.
package mediatext;

import java.util.List;

public class CueSet {
    public final List<?> cues;
    public final long presentationTimeUs;

    public CueSet(List<?> cues, long presentationTimeUs) {
        this.cues = cues;
        this.presentationTimeUs = presentationTimeUs;
    }
}
