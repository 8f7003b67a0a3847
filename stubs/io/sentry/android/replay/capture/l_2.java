// Stand-in for Sentry's ReplaySegment (renamed io.sentry.android.replay.capture.l_2).
package io.sentry.android.replay.capture;

public abstract class l_2 {
}
