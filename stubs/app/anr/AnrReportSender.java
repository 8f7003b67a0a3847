// Stand-in for the Facebook SDK's ANR report sender (renamed app.anr.AnrReportSender): only its class is named, as CrashShield's key.
package app.anr;

public final class AnrReportSender {
    private AnrReportSender() {}
}
