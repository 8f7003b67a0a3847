// Stand-in for Sentry's SentryPackage (obfuscated protocol.t_2): a package name and version.
package io.sentry.protocol;

public final class t_2 {
    public final String name;
    public final String version;

    public t_2(String name, String version) {
        this.name = name;
        this.version = version;
    }
}
