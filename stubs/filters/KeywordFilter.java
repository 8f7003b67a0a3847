// Stand-in for the Facebook SDK's sensitive-keyword filter (renamed filters.KeywordFilter): keywords read from the app settings' tracked parameters.
package filters;

import app.analytics.AppContext;
import analytics.AppSettingsFetcher;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class KeywordFilter {
    public static final KeywordFilter INSTANCE = new KeywordFilter();
    public static volatile boolean enabled;
    public static final Set<String> keywords = new CopyOnWriteArraySet<>();

    private KeywordFilter() {}

    public void initialize() throws org.json.JSONException {
        AppSettingsFetcher.AppSettings settings = AppSettingsFetcher.queryAppSettings(AppContext.getApplicationId(), false);
        keywords.clear();
        if (settings != null) {
            java.util.Set<String> names = analytics.JsonSets.fromArray(settings.trackedParams);
            if (names != null) {
                keywords.addAll(names);
            }
        }
    }
}
