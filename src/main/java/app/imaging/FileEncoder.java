/*
 * Contract for writing data into a file, returning true on success.
 */
package app.imaging;

import java.io.File;

public interface FileEncoder {
    boolean encode(Object data, File file, Options options);
}
