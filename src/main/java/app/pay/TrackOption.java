package app.pay;

/** A selectable track: whether it fits the limits and is supported, and the values it is ranked by. */
public class TrackOption {
    public boolean withinLimits;
    public boolean supported;
    public Object config;
    public Integer primaryValue;
    public Integer secondaryValue;

    /** A track within limits ranks above one outside them, then a supported one above an unsupported one. */
    public static int compareTracks(TrackOption a, TrackOption b) {
        int c = Boolean.compare(a.withinLimits, b.withinLimits);
        return c != 0 ? c : Boolean.compare(a.supported, b.supported);
    }
}
