// Stand-in for the Facebook SDK's FeatureManager.Feature (renamed analytics.RuleType), named as a field type and by the crash, error and ANR report features.
package analytics;

public enum RuleType {
    CrashReport,
    ErrorReport,
    AnrReport
}
