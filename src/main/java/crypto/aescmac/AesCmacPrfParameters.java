package crypto.aescmac;

import hk.ListenerRemover;

import java.security.InvalidAlgorithmParameterException;
import java.util.Objects;

/**
 * An implementation of PRF AES-CMAC parameters.
 */
public final class AesCmacPrfParameters extends ListenerRemover {

  public final int keySize;

  /**
   * Takes any int. Only create() restricts the size to 16 or 32 bytes.
   */
  public AesCmacPrfParameters(int keySize) {
    this.keySize = keySize;
  }

  /**
   * Creates new parameters with the given key size in bytes.
   *
   * @param keySize The number of bytes of the AES-CMAC key.
   * @return a new AES-CMAC parameter object
   * @throws InvalidAlgorithmParameterException if the specified key size is not one of the
   *        allowable AES key sizes (16 or 32 bytes).
   */
  public static AesCmacPrfParameters create(int keySize) throws InvalidAlgorithmParameterException {
    // 24-byte keys are rejected too. The message gives bits, so a keySize of 24 reports "Invalid
    // key size 192".
    if (keySize != 16 && keySize != 32) {
      throw new InvalidAlgorithmParameterException(
          String.format("Invalid key size %d; only 128-bit and 256-bit are supported",
                        keySize * 8));
    }
    return new AesCmacPrfParameters(keySize);
  }

  @Override
  public boolean hasKeyId() {
    return false;
  }

  @Override
  public boolean equals(Object obj) {
    // A null argument fails instanceof and yields false.
    if (!(obj instanceof AesCmacPrfParameters)) {
      return false;
    }

    AesCmacPrfParameters other = (AesCmacPrfParameters) obj;
    return other.keySize == keySize;
  }

  @Override
  public int hashCode() {
    // Hashing only the class and keySize keeps hashCode consistent with equals, which compares
    // keySize alone.
    return Objects.hash(AesCmacPrfParameters.class, keySize);
  }

  @Override
  public String toString() {
    return "AesCmac PRF Parameters (" + keySize + "-byte key)";
  }
}
