// Stand-in for the Facebook SDK's FeatureManager (renamed analytics.RuleManager): tells each listener whether its feature is on.
package analytics;

import java.util.EnumSet;
import java.util.Set;

public final class RuleManager {
    /** Features switched off (all are on until a run switches one off). */
    public static final Set<RuleType> disabled = EnumSet.noneOf(RuleType.class);

    private RuleManager() {}

    public static boolean isEnabled(RuleType rule) {
        return !disabled.contains(rule);
    }

    public static void checkRule(ToggleListener listener, RuleType rule) {
        listener.setEnabled(isEnabled(rule));
    }
}
