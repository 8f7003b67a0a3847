/*
 * Contract for objects that write their identity into a MessageDigest; CHARSET (UTF-8) encodes
 * option keys.
 */
package app.imaging;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {
    Charset CHARSET = Charset.forName("UTF-8");
    void updateDigest(MessageDigest messageDigest);
    @Override boolean equals(Object other);
    @Override int hashCode();
}
