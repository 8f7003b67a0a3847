// Stand-in for ExoPlayer's PlaybackParameters (renamed playback.PlaybackParameters): playback speed, and the microseconds of media per real millisecond.
package playback;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f);

    public final float speed;
    public final int scaledUsPerMs;

    public PlaybackParameters(float speed) {
        if (speed <= 0f) {
            throw new IllegalArgumentException("speed must be positive");
        }
        this.speed = speed;
        this.scaledUsPerMs = Math.round(speed * 1000f);
    }
}
