package app.flags2;

/** One traced step of a game load. */
public class CallTrace {
    public String name;
    public long startTime;
    public long endTime;
    public long duration;
}
