/*
 * Appends a millisecond duration to a caller's StringBuilder in compact units: days, hours,
 * minutes, seconds and milliseconds, largest first, leaving out units that are zero. Also holds a
 * shared root-locale date format and a shared builder.
 */
package app.location;

import java.text.SimpleDateFormat;
import java.util.Locale;

public abstract class TimeFormatter {
    public static final SimpleDateFormat DATE_FORMAT;
    public static final StringBuilder SHARED_BUILDER;

    static {
        Locale locale = Locale.ROOT;
        DATE_FORMAT = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", locale);
        new SimpleDateFormat("MM-dd HH:mm:ss", locale);
        SHARED_BUILDER = new StringBuilder(33);
    }

    public static void appendDuration(long millis, StringBuilder builder) {
        // Zero is written as "0s", since the unit steps below would append nothing.
        if (millis == 0) {
            builder.append(0);
            builder.append("s");
            return;
        }
        // Reserves room for the sign and all unit parts, so the appends do not regrow the buffer.
        builder.ensureCapacity(builder.length() + 27);
        boolean overflowed = false;
        // A negative value gets a leading minus and is formatted by magnitude; for example, -1500
        // gives "-1s500ms".
        if (millis < 0) {
            builder.append("-");
            // Negating MIN_VALUE would overflow back to itself, so it is clamped. Its output ends
            // in 7h12m55s808ms.
            if (millis == Long.MIN_VALUE) {
                overflowed = true;
                millis = Long.MAX_VALUE;
            } else {
                millis = -millis;
            }
        }
        // For example, 90061001 gives "1d1h1m1s1ms", and 3600500 gives "1h500ms" because the zero
        // minutes and seconds are skipped.
        if (millis >= 86400000) {
            builder.append(millis / 86400000);
            builder.append("d");
            millis %= 86400000;
        }
        // Long.MIN_VALUE was clamped to MAX_VALUE; use the exact remainder of 2^63 after whole days
        if (overflowed) {
            millis = 25975808;
        }
        if (millis >= 3600000) {
            builder.append(millis / 3600000);
            builder.append("h");
            millis %= 3600000;
        }
        if (millis >= 60000) {
            builder.append(millis / 60000);
            builder.append("m");
            millis %= 60000;
        }
        if (millis >= 1000) {
            builder.append(millis / 1000);
            builder.append("s");
            millis %= 1000;
        }
        // A nonzero remainder is the only case that adds ms, so an exact 5000 ends as "5s".
        if (millis > 0) {
            builder.append(millis);
            builder.append("ms");
        }
    }
}
