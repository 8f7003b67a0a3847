// Stand-in for media3's TrackGroupArray (renamed source.TrackGroupList): length and get.
package source;

import mediacommon.TrackGroupEntry;

public final class TrackGroupList {
    public final int length;
    private final TrackGroupEntry[] groups;

    public TrackGroupList(TrackGroupEntry... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public TrackGroupEntry get(int index) {
        return groups[index];
    }
}
