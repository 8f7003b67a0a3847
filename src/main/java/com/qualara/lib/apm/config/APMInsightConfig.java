/*
 * Carries an app id, set only through the constructor, and a host that stays null until the public
 * field is assigned.
 */
package com.qualara.lib.apm.config;

public class APMInsightConfig {
    public String customAppId;

    public String host;

    public APMInsightConfig(String customAppId) {
        this.customAppId = customAppId;
    }


    public String getCustomAppId() {
        return customAppId;
    }

    public String getsHost() {
        return host;
    }


}
