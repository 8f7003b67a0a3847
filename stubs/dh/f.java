// Stand-in for an obfuscated library callback interface (dh.f: h).
package dh;

public interface f {
    void h();
}
