// Stand-in for media3 RTSP's RtpUtils (obfuscated ys.a_2): o(port) is the data spec for receiving RTP on a port.
package ys;

public final class a_2 {
    private a_2() {}

    public static s4.k_2 o(int port) {
        return new s4.k_2(port);
    }
}
