// Stand-in for Play Services' IIdentityCredentialService (renamed credentials.CredentialService).
package credentials;

public interface CredentialService {
}
