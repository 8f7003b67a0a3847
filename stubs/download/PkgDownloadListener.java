// Stand-in for the Sud SDK's package download listener (renamed download.PkgDownloadListener).
package download;

public interface PkgDownloadListener {
    void onDownloadProgress(long downloaded, long total, tech.sud.gip.core.PkgDownloadStatus status);

    void onFailure(int code, String message, stats.DownloadStats stats);

    void onBuffer(long current, long total);

    void onCompleteSuccess(String path, stats.DownloadStats stats);
}
