// Stand-in for the shrunk library's timed item (n9): time its stamp.
package n9;

public class TimedItem {
    public long time;
}
