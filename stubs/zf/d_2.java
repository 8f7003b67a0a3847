// Stand-in for Datatransport's Priority (obfuscated zf.d_2).
package zf;

public enum d_2 {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
