// Stand-in for a renamed media3 renderer (w4.d0_2): k0 the elapsed time since the last check; s its sink holder (b_3 the sink).
package w4;

public class d0_2 {
    public long k0;
    public final Holder s = new Holder();

    public static final class Holder {
        public Object b_3;
    }
}
