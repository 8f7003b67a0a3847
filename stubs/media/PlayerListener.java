// Stand-in for media3's Player.Listener (renamed media.PlayerListener); every event defaults to nothing.
package media;

import androidx.media3.common.Metadata;
import java.util.List;
import mediatext.CueSet;

public interface PlayerListener {
    default void onMediaMetadataChanged(MediaDetails metadata) {}

    default void onAudioAttributesChanged(AudioSettings attributes) {}

    default void onCues(CueSet cues) {}

    default void onCues(List<?> cues) {}

    default void onMetadata(Metadata metadata) {}
}
