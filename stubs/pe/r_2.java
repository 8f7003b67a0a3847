// Stand-in for a renamed library task (pe.r_2): g runs it once.
package pe;

public class r_2 {
    public int runs;

    public static void g(r_2 task) {
        task.runs++;
    }
}
