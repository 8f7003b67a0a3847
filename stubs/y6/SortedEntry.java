// Stand-in for the shrunk library's sorted entry (y6): entry holds its order.
package y6;

public class SortedEntry {
    public Entry entry;

    public static class Entry {
        public int order;
    }
}
