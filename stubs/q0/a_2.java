// Stand-in for a renamed library flag holder (q0.a_2).
package q0;

public class a_2 {
    public boolean a;
}
