// Stand-in for the Facebook SDK's FeatureManager (renamed analytics.FeatureRegistry): tells a listener whether a feature is on; features are on unless switched off.
package analytics;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class FeatureRegistry {
    public static final Set<RuleType> disabled = new CopyOnWriteArraySet<>();

    private FeatureRegistry() {}

    public static boolean isEnabled(RuleType feature) {
        return !disabled.contains(feature);
    }

    public static void checkFeature(ToggleListener listener, RuleType feature) {
        listener.setEnabled(isEnabled(feature));
    }
}
