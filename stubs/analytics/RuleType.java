// Stand-in for the Facebook SDK's FeatureManager.Feature (renamed analytics.RuleType): the features the SDK gates.
package analytics;

public enum RuleType {
    AAM, RestrictiveDataFiltering, PrivacyProtection, EventDeactivation, BannedParamFiltering, IapLogging,
    StdParamEnforcement, ProtectedMode, MACARuleMatching, BlocklistEvents, FilterRedactedEvents,
    FilterSensitiveParams, CloudBridge, GPSARATriggers, GPSPACAProcessing, GPSTopicsObservation
}
