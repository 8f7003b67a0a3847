// Stand-in for the SUD game SDK's obfuscated debug switch (core.DebugConfig).
package core;

public final class DebugConfig {
    public static boolean debug;

    private DebugConfig() {
    }
}
