// Stand-in for media3's TrackGroup (renamed mediacommon.TrackGroupEntry): an id.
package mediacommon;

public final class TrackGroupEntry {
    public final String id;

    public TrackGroupEntry(String id) {
        this.id = id;
    }
}
