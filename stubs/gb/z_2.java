// Stand-in for Glide's VideoDecoder.MediaInitializer (obfuscated gb.z_2): points a retriever or an extractor at the source.
package gb;

import android.media.MediaExtractor;
import android.media.MediaMetadataRetriever;
import java.io.IOException;

public interface z_2 {
    void G(MediaMetadataRetriever retriever, Object source);

    void z(MediaExtractor extractor, Object source) throws IOException;
}
