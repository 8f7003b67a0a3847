package app.download;

import com.google.crypto.tink.internal.h0_2;
import java.io.File;

/** Processes a downloaded game package; result gets the outcome (null when nothing was processed). */
public interface DownloadProcessor {
    void onDownloadComplete(File file, long fileSize, Object taskInfo, h0_2 result);
}
