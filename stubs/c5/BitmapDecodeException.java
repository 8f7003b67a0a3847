// Stand-in for media3's ImageDecoderException (renamed c5.BitmapDecodeException).
package c5;

public class BitmapDecodeException extends Exception {
    public BitmapDecodeException(String message, Throwable cause) {
        super(message, cause);
    }

    public BitmapDecodeException(Throwable cause) {
        super(cause);
    }
}
