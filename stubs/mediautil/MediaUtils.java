// Stand-in for ExoPlayer's Util (renamed mediautil.MediaUtils): milliseconds to microseconds, keeping C.TIME_UNSET.
package mediautil;

public final class MediaUtils {
    public static final long TIME_UNSET = -9223372036854775807L;

    public static long msToUs(long ms) {
        return (ms == TIME_UNSET || ms == Long.MIN_VALUE) ? ms : ms * 1000;
    }
}
