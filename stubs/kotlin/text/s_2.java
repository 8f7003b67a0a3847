// Stand-in for an obfuscated Kotlin stdlib text helper (kotlin.text.s_2.g = String.endsWith(suffix, ignoreCase)).
package kotlin.text;

public final class s_2 {
    private s_2() {}

    public static boolean g(String s, String suffix, boolean ignoreCase) {
        return s.regionMatches(ignoreCase, s.length() - suffix.length(), suffix, 0, suffix.length());
    }
}
