/*
 * Turns any tracker config into an InsightApmConfig, so that getType reports the APM value.
 */
package com.velvidex.lib.insight.helper;

import com.velvidex.lib.insight.global.InsightApmConfig;
import com.velvidex.lib.insight.global.InsightConfig;

/**
 * Makes sure the APM tracker runs on an APM config, so its rows keep the APM type.
 */
public class ApmConfigHelper {
    public static InsightConfig initApmConfig(InsightConfig config) {
        // A config that is already an APM config is returned as it is, not copied.
        if (config instanceof InsightApmConfig) {
            return config;
        }
        // Only the settings chained here carry over from the original. Every other field of the
        // new object starts at InsightConfig's default.
        InsightConfig apmConfig = new InsightApmConfig()
                .setApplication(config.getApplication())
                .setCustomAppId(config.getCustomAppId())
                .setsAppKey(config.getsAppKey())
                .setsAppName(config.getsAppName())
                .setsHost(config.getsHost())
                .setsServantHost(config.getsServantHost())
                .setsHeaderProjectId(config.getsHeaderProjectId())
                .setsHeaderDeviceType(config.getsHeaderDeviceType())
                .setsHeaderName(config.getsHeaderName())
                .setsHeaderKey(config.getsHeaderKey())
                .setListener(config.getListener());
        return apmConfig;
    }
}
