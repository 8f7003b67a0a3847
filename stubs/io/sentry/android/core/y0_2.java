// Stand-in for a renamed Sentry lifecycle observer (io.sentry.android.core.y0_2) that the system-events integration adds to the process lifecycle.
package io.sentry.android.core;

public class y0_2 {
}
