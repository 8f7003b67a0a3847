// Stand-in for Sentry's ITransaction (obfuscated io.sentry.e1_2): a named transaction.
package io.sentry;

public class e1_2 {
    public final String name;

    public e1_2(String name) {
        this.name = name;
    }
}
