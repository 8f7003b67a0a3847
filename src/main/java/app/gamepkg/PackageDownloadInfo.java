package app.gamepkg;

/** A game package download: the game id, its url and, once downloaded, the file size. */
public class PackageDownloadInfo {
    public final String gameId;
    public final String url;
    public long fileSize;

    public PackageDownloadInfo(String gameId, String url) {
        this.gameId = gameId;
        this.url = url;
    }
}
