// Stand-in for Play Services' AdvertisingIdClient.Info (renamed into io.sentry.android.core.b0_2): c the id, d limit ad tracking.
package io.sentry.android.core;

public class b0_2 {
    public final String c;
    public final boolean d;

    public b0_2(String c, boolean d) {
        this.c = c;
        this.d = d;
    }
}
