// Stand-in for Tencent IM SDK (com.tencent.imsdk.v2, AAR with native code): an in-memory IM server.
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class V2TIMElem {
    public static class V2ProgressInfo {
        private final long currentSize;
        private final long totalSize;

        public V2ProgressInfo(long currentSize, long totalSize) {
            this.currentSize = currentSize;
            this.totalSize = totalSize;
        }

        public long getCurrentSize() { return currentSize; }
        public long getTotalSize() { return totalSize; }
    }

    /** The "download" copies the file the sender uploaded (kept at its local path) to path. */
    static void copy(String from, String to, V2TIMDownloadCallback callback) {
        if (from == null || !new File(from).isFile()) {
            callback.onError(6001, "file not found: " + from);
            return;
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buf = new byte[8192];
            long total = new File(from).length(), done = 0;
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
                done += n;
                callback.onProgress(new V2ProgressInfo(done, total));
            }
        } catch (Exception e) {
            callback.onError(6002, e.getMessage());
            return;
        }
        callback.onSuccess();
    }
}
