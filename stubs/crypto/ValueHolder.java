// Stand-in for Tink's engine wrapper (renamed crypto.ValueHolder): gets a JCE engine (e.g. a Cipher) for an algorithm.
package crypto;

import java.security.NoSuchAlgorithmException;
import javax.crypto.NoSuchPaddingException;

public interface ValueHolder {
    Object getCipher(String algorithm) throws NoSuchAlgorithmException, NoSuchPaddingException;
}
