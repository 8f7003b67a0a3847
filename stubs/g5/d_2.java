// Stand-in for media3 RTSP's RtpDataChannel.Factory (obfuscated g5.d_2): opens a data channel for a port, and names its fallback factory.
package g5;

public interface d_2 {
    e_2 m(int port) throws s4.c0_2;

    d_2 n();
}
