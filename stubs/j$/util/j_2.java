// Stand-in for the desugar runtime's obfuscated Objects helper (j$.util.j_2.p = java.util.Objects.equals).
package j$.util;

public final class j_2 {
    private j_2() {
    }

    public static boolean p(Object a, Object b) {
        return java.util.Objects.equals(a, b);
    }
}
