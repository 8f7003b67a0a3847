// Stand-in for an obfuscated clock interface (i7.b: k = current time; implemented by merged classes with other members too).
package i7;

public interface b {
    default long k() {
        return System.currentTimeMillis();
    }
}
