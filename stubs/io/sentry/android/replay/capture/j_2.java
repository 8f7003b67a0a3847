// Stand-in for Sentry's ReplaySegment.Created (renamed io.sentry.android.replay.capture.j_2): a the replay event, b the recording.
package io.sentry.android.replay.capture;

public class j_2 extends l_2 {
    public final Object a;
    public final Object b;

    public j_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
