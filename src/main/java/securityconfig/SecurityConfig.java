package securityconfig;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import securitythreat.SecurityPolicy;
import securitythreat.ThreatType;

/**
 * Settings of the security monitor. A threat is checked only when it has a policy; root and
 * debugger also need checkRoot/checkDebugger. The monitor acts once threshold findings fall within
 * intervalMillis.
 */
public final class SecurityConfig {
    /** Names of threat types (ThreatType.name()) that are tolerated and never acted on. */
    private Set<String> allowList = new HashSet<>();
    /** Activity class names that are never checked. */
    private Set<String> exemptActivities = new HashSet<>();
    private int threshold = 1;
    private long intervalMillis = 60000L;
    /** Class-name prefixes of code that is benign on the stack of an activity callback. */
    private Set<String> trustedPrefixes = new HashSet<>();
    /** Added to the parameters of every report. */
    private Map<String, Object> extras = new HashMap<>();
    private Map<ThreatType, SecurityPolicy> policies = new HashMap<>();
    private boolean checkRoot;
    private boolean checkDebugger;

    public SecurityConfig setAllowList(Set<String> allowList) {
        this.allowList = allowList;
        return this;
    }

    public Set<String> getAllowList() {
        return allowList;
    }

    public SecurityConfig setExemptActivities(Set<String> exemptActivities) {
        this.exemptActivities = exemptActivities;
        return this;
    }

    public Set<String> getExemptActivities() {
        return exemptActivities;
    }

    public SecurityConfig setThreshold(int threshold) {
        this.threshold = threshold;
        return this;
    }

    public int getThreshold() {
        return threshold;
    }

    public SecurityConfig setIntervalMillis(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        return this;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public SecurityConfig setTrustedPrefixes(Set<String> trustedPrefixes) {
        this.trustedPrefixes = trustedPrefixes;
        return this;
    }

    public Set<String> getTrustedPrefixes() {
        return trustedPrefixes;
    }

    public SecurityConfig setExtras(Map<String, Object> extras) {
        this.extras = extras;
        return this;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public SecurityConfig setPolicies(Map<ThreatType, SecurityPolicy> policies) {
        this.policies = policies;
        return this;
    }

    public Map<ThreatType, SecurityPolicy> getPolicies() {
        return policies;
    }

    public SecurityConfig setCheckRoot(boolean checkRoot) {
        this.checkRoot = checkRoot;
        return this;
    }

    public boolean isCheckRoot() {
        return checkRoot;
    }

    public SecurityConfig setCheckDebugger(boolean checkDebugger) {
        this.checkDebugger = checkDebugger;
        return this;
    }

    public boolean isCheckDebugger() {
        return checkDebugger;
    }

    /** Whether the monitor looks for this threat at all. */
    public boolean isEnabled(ThreatType type) {
        if (!policies.containsKey(type)) {
            return false;
        }
        if (type == ThreatType.ROOT) {
            return checkRoot;
        }
        if (type == ThreatType.DEBUGGER) {
            return checkDebugger;
        }
        return true;
    }
}
