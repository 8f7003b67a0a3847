package app.pay;

/** A track in a group, with its rank. */
public class TrackEntry {
    public int rank;
}
