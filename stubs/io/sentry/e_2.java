// Stand-in for Sentry's io.sentry.Breadcrumb (obfuscated name e_2: d message, g category, i level).
package io.sentry;

import java.util.Date;

public class e_2 {
    public final Date timestamp;
    /** Message. */
    public String d;
    /** Category. */
    public String g;
    /** Level. */
    public p4_2 i;

    public e_2(Date timestamp) {
        this.timestamp = timestamp;
    }
}
