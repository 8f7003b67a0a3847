// Stand-in for Sentry's replay hint marker (renamed io.sentry.android.replay.l_2).
package io.sentry.android.replay;

public class l_2 {
}
