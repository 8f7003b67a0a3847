package app.identity;

import android.content.Context;
import android.content.res.Configuration;
import android.view.ContextThemeWrapper;

/**
 * This class is to init a theme and to force a fixed configuration.
 */
public final class ThemedContext extends ContextThemeWrapper {

    /**
     * Copied into any configuration applied later, so it wins over whatever the caller passes.
     */
    public final Configuration overrideConfig;

    public ThemedContext(Context context, Configuration configuration) {
        // Theme style resource id
        super(context, 2131951922);
        overrideConfig = configuration;
    }

    @Override
    public void applyOverrideConfiguration(Configuration configuration) {
        // The incoming object is overwritten in place with the fixed settings; a null
        // configuration is passed on unchanged.
        if (configuration != null) {
            configuration.setTo(overrideConfig);
        }
        super.applyOverrideConfiguration(configuration);
    }
}
