// Stand-in for Glide's ResourceEncoder (renamed encoding.DataEncoder).
package encoding;

import java.io.File;

public interface DataEncoder {
    int getEncodeStrategy(EncodeOptions options);

    boolean encode(Object data, File file, EncodeOptions options);
}
