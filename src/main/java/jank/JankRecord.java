package jank;

/** A Flutter frame drop as the jank event reports it. */
public class JankRecord {
    public String currentPageName;
    public String ramUsage;
    public String ramAvailable;
    public String ramTotal;
    public int totalSpan;
    public double cpuUsage;
}
