// Stand-in for the shrunk library's key comparator (g5): orders keys by text, null first.
package g5;

public class KeyComparator {
    public static int compareKeys(String a, String b) {
        if (a == null) {
            return b == null ? 0 : -1;
        }
        return b == null ? 1 : a.compareTo(b);
    }
}
