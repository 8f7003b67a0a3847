// Stand-in for Sentry's SDK-version check (obfuscated io.sentry.h1_2): l() tells whether the Sentry packages agree.
package io.sentry;

public interface h1_2 {
    boolean l();
}
