// Stand-in for Sentry's ScreenshotRecorderConfig (renamed io.sentry.android.replay.x_2): a width, b height, c/d scale, e frame rate, f bit rate.
package io.sentry.android.replay;

public class x_2 {
    public final int a;
    public final int b;
    public final float c;
    public final float d;
    public final int e;
    public final int f;

    public x_2(int a, int b, float c, float d, int e, int f) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
    }
}
