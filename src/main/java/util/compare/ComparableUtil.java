/*
 * Null-tolerant comparison: identical references, including two nulls, are equal, and null sorts
 * before any non-null value.
 */
package util.compare;

public class ComparableUtil {
    public static int compareNullable(Comparable first, Comparable second) {
        if (first == second) {
            return 0;
        }
        if (first == null) {
            return -1;
        }
        if (second == null) {
            return 1;
        }
        return first.compareTo(second);
    }
}
