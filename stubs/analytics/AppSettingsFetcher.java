// Stand-in for the Facebook SDK's FetchedAppSettingsManager (renamed analytics.AppSettingsFetcher): the app settings known per application id.
package analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppSettingsFetcher {
    /** Settings by application id, as fetched from the server. */
    public static final Map<String, AppSettings> settings = new ConcurrentHashMap<>();

    private AppSettingsFetcher() {}

    /** The settings of this application id, or null when none were fetched. */
    public static AppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return applicationId == null ? null : settings.get(applicationId);
    }

    public static final class AppSettings {
        public final boolean isAutoEventSetupEnabled;

        public AppSettings(boolean isAutoEventSetupEnabled) {
            this.isAutoEventSetupEnabled = isAutoEventSetupEnabled;
        }
    }
}
