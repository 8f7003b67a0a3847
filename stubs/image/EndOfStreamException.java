// Stand-in for Glide's Reader.EndOfFileException (renamed image.EndOfStreamException).
package image;

import java.io.IOException;

public class EndOfStreamException extends IOException {
    public EndOfStreamException() {
        super("Unexpectedly reached end of a file");
    }
}
