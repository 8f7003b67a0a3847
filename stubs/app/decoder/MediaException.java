// Stand-in for ExoPlayer's ExoPlaybackException (renamed app.decoder.MediaException).
package app.decoder;

public class MediaException extends Exception {
    public MediaException(String message) {
        super(message);
    }
}
