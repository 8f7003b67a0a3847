// Stand-in for media3's TrackGroup (renamed media.TrackGroupData): length is its number of tracks.
package media;

public final class TrackGroupData {
    public final int length;

    public TrackGroupData(int length) {
        this.length = length;
    }
}
