/*
 * Contract for reading an image's type and its orientation from either a ByteBuffer or an
 * InputStream; the two orientation methods also receive an ArrayPool, and all four may throw
 * IOException.
 */
package app.imaging;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import pool.ArrayPool;

public interface ImageHeaderParser {
    ImageHeaderParser$ImageType getType(ByteBuffer byteBuffer) throws IOException;
    ImageHeaderParser$ImageType getTypeFromStream(InputStream inputStream) throws IOException;
    int getOrientation(ByteBuffer byteBuffer, ArrayPool arrayPool) throws IOException;
    int getOrientationFromStream(InputStream inputStream, ArrayPool arrayPool) throws IOException;
}
