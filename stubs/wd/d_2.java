// Stand-in for a renamed library task (wd.d_2): a runs it and counts the runs.
package wd;

public class d_2 {
    public int runs;

    public void a() {
        runs++;
    }
}
