// Stand-in for media3's RtspSessionTiming (renamed rtsp.SessionTiming): an npt range "start-stop" in seconds; an open end is live.
package rtsp;

import parser.ParserException;

public final class SessionTiming {
    public static final SessionTiming DEFAULT = new SessionTiming(0, -9223372036854775807L);

    public final long startTimeMs;
    public final long stopTimeMs;

    private SessionTiming(long startTimeMs, long stopTimeMs) {
        this.startTimeMs = startTimeMs;
        this.stopTimeMs = stopTimeMs;
    }

    public static SessionTiming parse(String range) throws ParserException {
        // Only the "npt=" prefix is accepted here; media3 also accepts "npt:" and a space around
        // the dash.
        if (!range.startsWith("npt=")) {
            throw new ParserException("Invalid range: " + range);
        }
        String[] parts = range.substring(4).split("-", -1);
        try {
            long start = "now".equals(parts[0]) ? 0 : (long) (Float.parseFloat(parts[0]) * 1000);
            long stop = parts.length > 1 && !parts[1].isEmpty() ? (long) (Float.parseFloat(parts[1]) * 1000) : -9223372036854775807L;
            return new SessionTiming(start, stop);
        } catch (NumberFormatException e) {
            throw new ParserException("Invalid range: " + range);
        }
    }
}
