package securitymonitor;

import android.app.Activity;

import java.util.Set;

import securityconfig.SecurityConfig;
import securitythreat.ThreatType;

/**
 * Looks for the threats the config enables while an activity goes through a lifecycle callback.
 */
public interface ThreatDetector {
    Set<ThreatType> detect(Activity activity, SecurityConfig config);
}
