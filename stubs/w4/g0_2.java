// Stand-in for a renamed media3 audio sink (w4.g0_2): L1 set when it should report a stuck position.
package w4;

public class g0_2 {
    public boolean L1;
}
