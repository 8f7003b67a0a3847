package risk;

import android.content.Context;

import java.util.EnumSet;
import java.util.Set;

import securityconfig.SecurityConfig;
import securitymonitor.SecurityMonitor;
import securitythreat.SecurityPolicy;
import securitythreat.ThreatType;

/**
 * A security report: the threats the app's security monitor finds now, their level, whether one of
 * them blocks, and details.
 */
public final class RiskResult {
    public final RiskLevel level;
    public final Set<ThreatType> detectedThreats;
    public final String details;
    public boolean shouldBlock;

    public RiskResult(RiskLevel level, Set<ThreatType> detectedThreats, String details) {
        this.level = level;
        this.detectedThreats = detectedThreats;
        this.details = details;
    }

    /** The level under the name the check-security reply reads. */
    public RiskLevel getThreatLevel() {
        return level;
    }

    /**
     * Runs the installed security monitor's checks once, as it does on an activity callback: only
     * threats its config enables and does not allow count. No activity is checked, so exemptions,
     * thresholds and the monitor's callback play no part.
     */
    public static RiskResult check(Context context) {
        SecurityMonitor monitor = SecurityMonitor.getInstance();
        if (monitor == null) {
            throw new IllegalStateException("security monitor not installed");
        }
        SecurityConfig config = monitor.getConfig();
        Set<ThreatType> found = EnumSet.noneOf(ThreatType.class);
        boolean block = false;
        for (ThreatType type : monitor.getDetector().detect(null, config)) {
            if (config.isEnabled(type) && !config.getAllowList().contains(type.name())) {
                found.add(type);
                SecurityPolicy policy = config.getPolicies().get(type);
                block |= policy != null && policy.isBlock();
            }
        }
        RiskResult result = new RiskResult(block ? RiskLevel.CRITICAL : RiskLevel.LOW, found,
                found.isEmpty() ? null : "threats: " + found);
        result.shouldBlock = block;
        return result;
    }

    @Override
    public String toString() {
        return "RiskResult{level=" + level + ", threats=" + detectedThreats + ", shouldBlock=" + shouldBlock + "}";
    }
}
