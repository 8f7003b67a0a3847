// Stand-in for the Facebook SDK's FetchedAppSettingsManager (renamed analytics.AppSettingsFetcher): the app settings known per application id.
package analytics;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AppSettingsFetcher {
    /** Settings by application id, as fetched from the server. */
    public static final Map<String, AppSettings> settings = new ConcurrentHashMap<>();

    private AppSettingsFetcher() {}

    public static final AppSettingsFetcher INSTANCE = new AppSettingsFetcher();

    /** Told once the settings of the current application id are loaded. */
    public interface Callback {
        void onSuccess(AppSettings settings);

        void onError();
    }

    public static final java.util.List<Callback> callbacks = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Loads the settings of the current application id on the SDK executor and tells each waiting callback once. */
    public static void loadSettingsAsync() {
        final String applicationId = app.analytics.AppContext.getApplicationId();
        app.analytics.AppContext.getExecutor().execute(() -> {
            AppSettings loaded = queryAppSettings(applicationId, false);
            for (Callback callback : callbacks) {
                callbacks.remove(callback);
                if (loaded != null) {
                    callback.onSuccess(loaded);
                } else {
                    callback.onError();
                }
            }
        });
    }

    /** The settings of this application id, or null when none were fetched. */
    public static AppSettings queryAppSettings(String applicationId, boolean forceRequery) {
        return applicationId == null ? null : settings.get(applicationId);
    }

    public static final class AppSettings {
        public final boolean isAutoEventSetupEnabled;

        /** The parameters tracked, the standard-parameter rules, the schema rules and the blocked events, as fetched. */
        public org.json.JSONArray trackedParams;
        public org.json.JSONObject paramRules;
        public org.json.JSONArray schemaRules;
        public org.json.JSONArray filteredEvents;

        public AppSettings(boolean isAutoEventSetupEnabled) {
            this.isAutoEventSetupEnabled = isAutoEventSetupEnabled;
        }
    }
}
