// Stand-in for Sentry's io.sentry.DateUtils (renamed charrange.IsEnabledMessage; currentTimestamp = getCurrentDateTime).
package charrange;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public final class IsEnabledMessage {
    private IsEnabledMessage() {}

    /** The current time, in UTC. */
    public static Date currentTimestamp() {
        return Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
    }
}
