// Stand-in for Sentry's DateUtils (renamed cx.g_2): m parses an ISO-8601 UTC timestamp; l makes a date from epoch milliseconds.
package cx;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class g_2 {
    private g_2() {}

    public static Date m(String timestamp) {
        String[] patterns = {"yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'"};
        for (String pattern : patterns) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ROOT);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            format.setLenient(false);
            try {
                return format.parse(timestamp);
            } catch (ParseException ignored) {
            }
        }
        throw new IllegalArgumentException("timestamp is not ISO format " + timestamp);
    }

    public static Date l(long millis) {
        return new Date(millis);
    }
}
