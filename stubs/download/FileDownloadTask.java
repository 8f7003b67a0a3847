// Stand-in for the Facebook SDK's FileDownloadTask (renamed download.FileDownloadTask): downloads a URL into a file on a background thread, then tells the callback.
package download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

public final class FileDownloadTask {
    private final String uriStr;
    private final File destFile;
    private final FileCallback onSuccess;

    public FileDownloadTask(String uriStr, File destFile, FileCallback onSuccess) {
        this.uriStr = uriStr;
        this.destFile = destFile;
        this.onSuccess = onSuccess;
    }

    public void execute() {
        new Thread(() -> {
            try (InputStream in = new URL(uriStr).openStream(); OutputStream out = new FileOutputStream(destFile)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                }
            } catch (Exception e) {
                return;
            }
            onSuccess.onFileReady(destFile);
        }, "FileDownloadTask").start();
    }
}
