// Stand-in for media3's DataSourceUtil (obfuscated xd.m_2): g closes a channel quietly.
package xd;

import java.io.Closeable;
import java.io.IOException;

public final class m_2 {
    private m_2() {}

    public static void g(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
