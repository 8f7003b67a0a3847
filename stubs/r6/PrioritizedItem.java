// Stand-in for the shrunk library's prioritized item (r6): priority.
package r6;

public class PrioritizedItem {
    public int priority;
}
