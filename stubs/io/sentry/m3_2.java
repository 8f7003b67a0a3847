// Stand-in for Sentry's io.sentry.ScopeCallback (obfuscated name m3_2; l = run on the scope).
package io.sentry;

public interface m3_2 {
    void l(t0_2 scope);
}
