// Stand-in for media3 RTSP's TCP-interleaved channel factory (obfuscated g5.i0_2): opens an unbound channel; it has no fallback.
package g5;

public final class i0_2 implements d_2 {
    @Override
    public e_2 m(int port) {
        return new j0();
    }

    @Override
    public d_2 n() {
        return null;
    }
}
