// Stand-in for the obfuscated merged class io.sentry.hints.i_2 as a clock (kind 0: b() is the wall time); the first commit's full hub stays in src/unbuilt.
package io.sentry.hints;

public class i_2 implements lg.a_2 {
    public final int kind;

    public i_2(int kind) {
        this.kind = kind;
    }

    @Override
    public long b() {
        return System.currentTimeMillis();
    }
}
