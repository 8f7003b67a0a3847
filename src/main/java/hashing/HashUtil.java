package hashing;

/**
 * Path helpers of the start.
 */
public final class HashUtil {
    private HashUtil() {
    }

    /** The folder path followed by the child, which starts with its own separator ("/logs"). */
    public static String joinPath(String dir, String child) {
        return dir + child;
    }
}
