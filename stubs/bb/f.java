// Stand-in for an obfuscated library message-digest holder (bb.f wraps a MessageDigest).
package bb;

import java.security.MessageDigest;

public class f {
    public final MessageDigest digest;

    public f(MessageDigest digest) {
        this.digest = digest;
    }
}
