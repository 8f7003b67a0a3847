// Stand-in for the Facebook SDK's redacted-events filter (renamed filters.RedactionFilter): the event names to redact, read from the app settings.
package filters;

import app.analytics.AppContext;
import analytics.AppSettingsFetcher;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public final class RedactionFilter {
    public static final RedactionFilter INSTANCE = new RedactionFilter();
    public static volatile boolean enabled;
    public static final Set<String> redacted = new CopyOnWriteArraySet<>();

    private RedactionFilter() {}

    public void initialize() throws org.json.JSONException {
        AppSettingsFetcher.AppSettings settings = AppSettingsFetcher.queryAppSettings(AppContext.getApplicationId(), false);
        redacted.clear();
        if (settings != null && settings.filteredEvents != null) {
            java.util.Set<String> names = analytics.JsonSets.fromArray(settings.filteredEvents);
            if (names != null) {
                redacted.addAll(names);
            }
        }
    }
}
