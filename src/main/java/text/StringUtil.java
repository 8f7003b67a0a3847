/*
 * Null-tolerant string checks: isEmpty treats null like "", and isEqual never throws.
 */
package text;

public class StringUtil {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Both null counts as equal. */
    public static boolean isEqual(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
