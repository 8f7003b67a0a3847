// Stand-in for the shrunk google_sign_in plugin class b: only its type and kind are used.
package io.flutter.plugins.googlesignin;

public class b {
    public final int kind;

    public b() {
        this(0);
    }

    public b(int kind) {
        this.kind = kind;
    }
}
