// Stand-in for the shrunk library's timed entry (y6): time its stamp.
package y6;

public class TimedEntry {
    public long time;
}
