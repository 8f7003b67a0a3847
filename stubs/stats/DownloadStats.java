// Stand-in for the Sud SDK's download statistics (renamed stats.DownloadStats): bytes and time of a download.
package stats;

public class DownloadStats {
    public long bytes;
    public long costMs;

    @Override
    public String toString() {
        return "{bytes=" + bytes + ", costMs=" + costMs + "}";
    }
}
