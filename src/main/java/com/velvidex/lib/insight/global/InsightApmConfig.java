package com.velvidex.lib.insight.global;

/**
 * The APM tracker's config: its events are kept in the database under their own type.
 */
public class InsightApmConfig extends InsightConfig {
    @Override
    public int getType() {
        return 1;
    }
}
