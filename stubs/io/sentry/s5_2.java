// Stand-in for Sentry's span-finished callback (obfuscated io.sentry.s5_2): b is told a span finished.
package io.sentry;

public interface s5_2 {
    void b(q5_2 span);
}
