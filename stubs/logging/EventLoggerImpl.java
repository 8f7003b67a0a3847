// Stand-in for the Facebook SDK's AppEventsLoggerImpl (renamed logging.EventLoggerImpl): records each logged event with its parameters.
package logging;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public class EventLoggerImpl {
    public final Context context;
    public final String applicationId;
    public final List<String> events = new ArrayList<>();
    public final List<Bundle> parameters = new ArrayList<>();

    public EventLoggerImpl(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    public synchronized void logEvent(Bundle params, String eventName) {
        events.add(eventName);
        parameters.add(params);
    }
}
