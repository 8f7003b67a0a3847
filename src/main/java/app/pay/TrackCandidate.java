package app.pay;

/** A candidate track, ordered by its score. */
public class TrackCandidate {
    public int score;

    public int compareWith(TrackCandidate other) {
        return Integer.compare(score, other.score);
    }
}
