// Stand-in for the SUD game SDK's load report (obfuscated report.LoadGameInfo): result code and message.
package report;

public class LoadGameInfo {
    public int code;
    public String message;
}
