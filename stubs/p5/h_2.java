// Stand-in for ExoPlayer's Loader.Callback (obfuscated p5.h_2: u completed, E canceled, v error).
package p5;

import java.io.IOException;

public interface h_2 {
    void u(j_2 loadable, long elapsedRealtimeMs, long loadDurationMs);

    void E(j_2 loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    a7.f v(j_2 loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int errorCount);
}
