// Stand-in for Sentry's ReplaySegment.Failed (renamed io.sentry.android.replay.capture.k_2).
package io.sentry.android.replay.capture;

public class k_2 extends l_2 {
}
