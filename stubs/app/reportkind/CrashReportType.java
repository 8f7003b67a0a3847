// Stand-in for the Facebook SDK's InstrumentData.Type (renamed app.reportkind.CrashReportType): the kinds of saved reports.
package app.reportkind;

public enum CrashReportType {
    CrashReport,
    CrashShield,
    ThreadCheck,
    AnrReport
}
