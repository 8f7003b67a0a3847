// Stand-in for Glide's ResourceEncoder (obfuscated xa.m_2: a = getEncodeStrategy, g = encode).
package xa;

import java.io.File;

public interface m_2 {
    int a(j_2 options);

    boolean g(Object data, File file, j_2 options);
}
