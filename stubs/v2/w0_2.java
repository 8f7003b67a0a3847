// Stand-in for an obfuscated AndroidX appcompat callback interface (action-mode animation listener): called members only.
package v2;

public interface w0_2 {
    void a();

    void b();

    void c();
}
