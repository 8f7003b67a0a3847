// Stand-in for the shrunk library's priority entry (y4): priority, then name.
package y4;

public class PriorityEntry {
    public int priority;
    public String name;
}
