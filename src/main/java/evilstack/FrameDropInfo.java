package evilstack;

/** Device state and span of one Flutter frame drop (memory in MB, free memory in KB). */
public class FrameDropInfo {
    public int totalSpan;
    public long memFree;
    public long memTotal;
    public long memUsage;
    public long time;
    public String scene;
    public double cpuUsage;
}
