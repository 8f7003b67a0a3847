// Stand-in for the Sud SDK's ISudListenerPreloadMGPkg: progress, success and failure of a game package preload.
package tech.sud.gip.core;

public interface ISudListenerPreloadMGPkg {
    void onPreloadStatus(long mgId, long downloaded, long total, PkgDownloadStatus status);

    void onPreloadSuccess(long mgId);

    void onPreloadFailure(long mgId, int code, String message);
}
