// Stand-in for the Facebook SDK's InstrumentData.Type (renamed crash.report.type.CrashReportType).
package crash.report.type;

public enum CrashReportType {
    CrashShield
}
