// Stand-in for the Facebook SDK's FeatureManager.Feature (renamed analytics.RuleType), named as a field type only.
package analytics;

public enum RuleType {
}
