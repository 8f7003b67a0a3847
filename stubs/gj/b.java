// Stand-in for Material's settle runnable (renamed gj.b): b whether it is posted, c the target state, e the behavior; c(state) posts it again.
package gj;

public class b {
    public boolean b;
    public int c;
    public Object e;
    public int posts;

    public b(Object behavior) {
        this.e = behavior;
    }

    public void c(int state) {
        this.c = state;
        this.b = true;
        posts++;
    }
}
