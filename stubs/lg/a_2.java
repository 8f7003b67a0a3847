// Stand-in for an obfuscated clock interface (lg.a_2): b() is the time in milliseconds.
package lg;

public interface a_2 {
    long b();
}
