// Stand-in for media3's PlaybackException (renamed media.PlayerError).
package media;

public class PlayerError extends Exception {
    public final int errorCode;

    public PlayerError(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }
}
