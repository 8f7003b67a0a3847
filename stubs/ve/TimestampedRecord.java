// Stand-in for the shrunk library's timestamped record (ve): timestamp, null when none.
package ve;

public class TimestampedRecord {
    public Long timestamp;
}
