// Stand-in for the Sud SDK's preload report (renamed report.ReportInfo): name, result code, message and stats.
package report;

public class ReportInfo {
    public String name;
    public int code;
    public String message;
    public stats.DownloadStats stats;

    public ReportInfo(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "{name=" + name + ", code=" + code + ", message=" + message + ", stats=" + stats + "}";
    }
}
