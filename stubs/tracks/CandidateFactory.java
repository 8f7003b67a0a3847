// Stand-in for media3's DefaultTrackSelector.TrackInfo.Factory (renamed tracks.CandidateFactory): the candidates of one track group.
package tracks;

public interface CandidateFactory {
    collect.FrozenArrayList createBatch(int rendererIndex, media.TrackGroupData group, int[] formatSupports);
}
