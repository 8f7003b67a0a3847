// Stand-in for media3's DefaultTrackSelector.Parameters (renamed tracks.TrackRules): whether exceeding capabilities is allowed.
package tracks;

public class TrackRules {
    public boolean exceedRendererCapabilitiesIfNecessary = true;
}
