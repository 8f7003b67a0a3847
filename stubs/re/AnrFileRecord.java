// Stand-in for the shrunk ANR file record (re): timestamp from the file name, null when none.
package re;

public class AnrFileRecord {
    public Long timestamp;
}
