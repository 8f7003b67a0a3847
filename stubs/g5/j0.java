// Stand-in for media3 RTSP's UDP data channel (obfuscated g5.j0): a is its UDP socket source, b_3 the channel paired with it (RTCP).
package g5;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;

public final class j0 implements e_2 {
    public final Udp a = new Udp();
    public j0 b_3;

    @Override
    public int getLocalPort() {
        DatagramSocket socket = a.socket;
        return socket == null ? -1 : socket.getLocalPort();
    }

    @Override
    public void close() {
        a.close();
        if (b_3 != null) {
            b_3.a.close();
        }
    }

    /** The UDP source: i(spec) binds its socket to the spec's port on every local address. */
    public static final class Udp {
        public DatagramSocket socket;

        public void i(s4.k_2 spec) throws s4.c0_2 {
            try {
                socket = new DatagramSocket(new InetSocketAddress(spec.port));
            } catch (IOException e) {
                throw new s4.c0_2(e);
            }
        }

        public void close() {
            if (socket != null) {
                socket.close();
                socket = null;
            }
        }
    }
}
