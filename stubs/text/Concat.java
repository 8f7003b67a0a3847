// Stand-in for an obfuscated string helper (text.Concat): joins its parts.
package text;

public final class Concat {
    private Concat() {
    }

    public static String join(String a, String b, String c) {
        return a + b + c;
    }
}
