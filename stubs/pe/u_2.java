// Stand-in for a renamed library pair (pe.u_2): a the sink, b the value it gets.
package pe;

public class u_2 {
    public final v_2 a;
    public final Object b;

    public u_2(v_2 a, Object b) {
        this.a = a;
        this.b = b;
    }
}
