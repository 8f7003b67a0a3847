// Stand-in for media3's Util.constrainValue (renamed mediautil.Ranges).
package mediautil;

public final class Ranges {
    private Ranges() {}

    public static long constrain(long value, long min, long max) {
        return Math.max(min, Math.min(value, max));
    }
}
