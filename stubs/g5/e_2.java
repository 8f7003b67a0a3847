// Stand-in for media3 RTSP's RtpDataChannel (obfuscated g5.e_2): a data channel on a local port.
package g5;

import java.io.Closeable;

public interface e_2 extends Closeable {
    int getLocalPort();
}
