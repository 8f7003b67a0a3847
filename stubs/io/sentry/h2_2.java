// Stand-in for Sentry's NoOpLogger holder (obfuscated io.sentry.h2_2): a is a logger that drops everything.
package io.sentry;

public final class h2_2 implements ILogger {
    public static final h2_2 a = new h2_2();

    @Override
    public void j(p4_2 level, String message) {
    }

    @Override
    public void d(p4_2 level, String message, Throwable throwable) {
    }
}
