// Stand-in for Sentry's ReplayType (renamed io.sentry.g5_2).
package io.sentry;

public enum g5_2 {
    SESSION,
    BUFFER
}
