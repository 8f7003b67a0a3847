// Stand-in for the Facebook SDK's FileDownloadTask.Callback (renamed download.FileCallback): told the downloaded file.
package download;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file);
}
