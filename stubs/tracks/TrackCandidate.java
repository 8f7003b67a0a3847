// Stand-in for media3's track info (renamed tracks.TrackCandidate): one track of a group with its support flags; supported when the format support is 4 (handled) or exceeding is allowed.
package tracks;

public final class TrackCandidate {
    public final int rendererIndex;
    public final media.TrackGroupData group;
    public final int trackIndex;
    public final int formatSupport;
    public final boolean selectable;

    public TrackCandidate(int rendererIndex, media.TrackGroupData group, int trackIndex, TrackRules rules, int formatSupport) {
        this.rendererIndex = rendererIndex;
        this.group = group;
        this.trackIndex = trackIndex;
        this.formatSupport = formatSupport;
        this.selectable = (formatSupport & 7) == 4 || rules.exceedRendererCapabilitiesIfNecessary;
    }
}
