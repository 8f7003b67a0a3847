// Stand-in for Sentry's WindowRecorder (renamed io.sentry.android.replay.c0_2): h its screenshot recorder while recording.
package io.sentry.android.replay;

public class c0_2 {
    public w_2 h;
}
