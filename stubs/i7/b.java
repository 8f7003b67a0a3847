// Stand-in for an obfuscated clock interface (i7.b: k = current time).
package i7;

public interface b {
    long k();
}
