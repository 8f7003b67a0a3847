// Stand-in for the Sud game core's package-processor callback (renamed game.ProcessorCallback): told when a game package has downloaded.
package game;

import com.google.crypto.tink.internal.h0_2;
import java.io.File;

public interface ProcessorCallback {
    void onDownloadSuccess(File file, long size, Object key, h0_2 callback);
}
