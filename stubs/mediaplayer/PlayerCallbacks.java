// Stand-in for media3 ExoPlayerImpl's listener relay (renamed mediaplayer.PlayerCallbacks): the player whose metadata changed.
package mediaplayer;

import media.MediaDetails;

public class PlayerCallbacks {
    public final Player player;

    public PlayerCallbacks(Player player) {
        this.player = player;
    }

    /** The player's current media metadata. */
    public static class Player {
        public MediaDetails mediaMetadata;
    }
}
