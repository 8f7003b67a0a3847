// Stand-in for Glide's DefaultImageHeaderParser.Reader (renamed image.ByteReader).
package image;

import java.io.IOException;

public interface ByteReader {
    int readUnsignedShort() throws IOException;

    short readUnsignedByte() throws IOException;

    int readFully(byte[] buffer, int length) throws IOException;

    long skip(long count) throws IOException;
}
