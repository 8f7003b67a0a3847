// Stand-in for the Java 8+ API desugar runtime's IntSummaryStatistics (obfuscated f_2; never built: the conversion throws).
package j$.util;

public final class f_2 {
    private f_2() {}
}
