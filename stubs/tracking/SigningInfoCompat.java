// Stand-in for the Facebook SDK's InternalAppEventsLogger (renamed tracking.SigningInfoCompat): app events logged in this process, in order.
package tracking;

import android.content.Context;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class SigningInfoCompat {
    /** Each event logged: its name and parameters. */
    public static final List<Object[]> LOGGED = new CopyOnWriteArrayList<>();

    public SigningInfoCompat(Context context, String applicationId) {
    }

    public void logEvent(Bundle parameters, String eventName) {
        LOGGED.add(new Object[] {eventName, parameters});
    }
}
