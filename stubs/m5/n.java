// Stand-in for an obfuscated library logging callback (m5.n): a diagnostic h, and log lines k/l at a java.util.logging level.
package m5;

import java.util.logging.Level;

public interface n {
    void h();

    void k(Level level, String message, Throwable throwable);

    void l(Level level, String message);
}
