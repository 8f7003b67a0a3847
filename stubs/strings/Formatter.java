// Stand-in for an obfuscated string helper (strings.Formatter.concat): prefix followed by the number.
package strings;

public final class Formatter {
    private Formatter() {
    }

    public static String concat(int value, String prefix) {
        return prefix + value;
    }
}
