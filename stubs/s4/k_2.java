// Stand-in for media3's DataSpec (obfuscated s4.k_2), as the RTP channels use it: the local port to receive on.
package s4;

public final class k_2 {
    public final int port;

    public k_2(int port) {
        this.port = port;
    }
}
