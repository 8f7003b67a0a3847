// Stand-in for media3's UdpDataSource.UdpDataSourceException (obfuscated s4.c0_2).
package s4;

import java.io.IOException;

public class c0_2 extends IOException {
    public c0_2(Throwable cause) {
        super(cause);
    }
}
