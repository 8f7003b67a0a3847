// Stand-in for the Facebook SDK's RemoteServiceWrapper event-bundle builder (renamed facebook.events.ReportCallback): event type, app id and the events as a JSON array; null when there are no events.
package facebook.events;

import android.os.Bundle;
import java.util.List;
import org.json.JSONArray;

public final class ReportCallback {
    private ReportCallback() {}

    public static Bundle buildBundle(AppEventType type, String appId, List events) {
        Bundle bundle = new Bundle();
        bundle.putString("event", type.toString());
        bundle.putString("app_id", appId);
        if (type == AppEventType.CUSTOM_APP_EVENTS) {
            if (events == null || events.isEmpty()) {
                return null;
            }
            bundle.putString("custom_events", new JSONArray(events).toString());
        }
        return bundle;
    }
}
