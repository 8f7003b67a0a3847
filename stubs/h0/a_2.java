// Stand-in for the Sud SDK's game core manager callback (renamed h0.a_2): e reports the core download started.
package h0;

public class a_2 {
    public int started;

    public void e() {
        started++;
    }
}
