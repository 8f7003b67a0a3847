// Stand-in for AppMonitor's StringUtils (renamed text.StringUtils): isNotBlank.
package text;

public final class StringUtils {
    private StringUtils() {}

    public static boolean isNotBlank(String s) {
        return s != null && !s.trim().isEmpty();
    }
}
