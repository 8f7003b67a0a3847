package app.pay;

/** A track with a score; the higher score is the better track. */
public class ScoredTrack implements Comparable<ScoredTrack> {
    public int score;

    public int compareWith(ScoredTrack other) {
        return Integer.compare(score, other.score);
    }

    @Override
    public int compareTo(ScoredTrack other) {
        return compareWith(other);
    }
}
