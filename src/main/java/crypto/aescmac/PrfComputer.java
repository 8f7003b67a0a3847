/*
 * Produces outputLength bytes from input; failures surface as GeneralSecurityException.
 */
package crypto.aescmac;

import java.security.GeneralSecurityException;

public interface PrfComputer {

  byte[] compute(int outputLength, byte[] input) throws GeneralSecurityException;

}
