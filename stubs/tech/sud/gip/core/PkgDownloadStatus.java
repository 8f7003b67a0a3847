// Stand-in for the Sud SDK's PkgDownloadStatus: the stage of a game package download.
package tech.sud.gip.core;

public enum PkgDownloadStatus {
    PKG_DOWNLOAD_WAITING,
    PKG_DOWNLOAD_STARTED,
    PKG_DOWNLOAD_DOWNLOADING,
    PKG_DOWNLOAD_PAUSE,
    PKG_DOWNLOAD_COMPLETED
}
