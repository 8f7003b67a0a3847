// Stand-in for a renamed Facebook SDK reason value (xd.n) passed to xd.h_2.
package xd;

public class n {
    public final String name;

    public n(String name) {
        this.name = name;
    }
}
