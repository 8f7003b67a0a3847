// Stand-in for a renamed countdown (r5.e_2): k the count left, c what runs when it reaches zero.
package r5;

public class e_2 {
    public int k;
    public final Done c;

    public e_2(int k, Done c) {
        this.k = k;
        this.c = c;
    }

    /** Runs when the count reaches zero. */
    public interface Done {
        void a();
    }
}
