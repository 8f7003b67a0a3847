/*
 * Declares an empty interface with no methods for implementers to provide.
 */
package video.player;

public interface PlaybackListener {
}
