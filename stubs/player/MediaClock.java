// Stand-in for ExoPlayer's MediaClock (renamed player.MediaClock): a playback position source with its speed.
package player;

import playback.PlaybackParameters;

public interface MediaClock {
    long getPositionUs();

    void setPlaybackParameters(PlaybackParameters playbackParameters);

    PlaybackParameters getPlaybackParameters();
}
