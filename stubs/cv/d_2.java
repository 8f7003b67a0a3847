// Stand-in for an obfuscated library interface (cv.d_2: f returns a client string).
package cv;

public interface d_2 {
    String f();
}
