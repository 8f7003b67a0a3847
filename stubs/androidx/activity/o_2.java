// Stand-in for the shrunk androidx.activity class o_2: its static a runs the runnable it holds once.
package androidx.activity;

public class o_2 {
    public Runnable b;

    public static void a(o_2 o) {
        Runnable r = o.b;
        o.b = null;
        if (r != null) {
            r.run();
        }
    }
}
