// Stand-in for an obfuscated Sentry marker interface (x4_2), implemented only.
package io.sentry;

public interface x4_2 {
}
