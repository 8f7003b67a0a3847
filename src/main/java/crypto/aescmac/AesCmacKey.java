package crypto.aescmac;

import java.security.GeneralSecurityException;

import jg.KeyMaterial;

import xd.ListenerRemover;

/**
 * An AES-CMAC PRF key.
 */
public final class AesCmacKey extends ListenerRemover {
  /**
   * Stored as given. The constructor checks nothing, so only create() enforces that the secret
   * length matches the key size.
   */
  public final AesCmacPrfParameters params;
  public final KeyMaterial key;

  public AesCmacKey(AesCmacPrfParameters parameters, KeyMaterial key) {
    this.params = parameters;
    this.key = key;
  }

  /**
   * Creates a new key with the given parameters and key bytes.
   *
   * @param parameters The parameters to use for this key.
   * @param keyBytes The bytes of the key.
   * @return a new AES-CMAC key
   * @throws GeneralSecurityException if the key size in {@code parameters} and the size of {@code
   *     keyBytes} do not match.
   */
  public static AesCmacKey create(AesCmacPrfParameters parameters, KeyMaterial keyBytes)
      throws GeneralSecurityException {
    // Only the byte length of the secret is compared with the parameters; the key bytes themselves
    // are not inspected.
    if (parameters.keySize != ((wk.ByteSequence) keyBytes.secret).array.length) {
      throw new GeneralSecurityException("Key size mismatch");
    }
    return new AesCmacKey(parameters, keyBytes);
  }

  /**
   * Null matches hasKeyId() returning false in the parameters: these keys carry no ID.
   */
  @Override
  public Integer getKeyId() {
    return null;
  }

  @Override
  public hk.ListenerRemover getParameters() {
    return params;
  }

}
