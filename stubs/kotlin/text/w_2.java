// Stand-in for an obfuscated Kotlin stdlib text helper (kotlin.text.w_2.w: the tail of a string, as used in log lines).
package kotlin.text;

public final class w_2 {
    private w_2() {}

    /** The last 6 characters (the whole string when shorter). */
    public static String w(String s) {
        return s.length() <= 6 ? s : s.substring(s.length() - 6);
    }
}
