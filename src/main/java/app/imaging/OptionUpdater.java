/*
 * Writes an option's encoded key bytes and value into a digest.
 */
package app.imaging;

import java.security.MessageDigest;

public interface OptionUpdater {
    void update(byte[] keyByteArray, Object value, MessageDigest messageDigest);
}
