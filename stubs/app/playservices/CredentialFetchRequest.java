// Stand-in for androidx.credentials' GetCredentialRequest (renamed app.playservices.CredentialFetchRequest): the credential options asked for.
package app.playservices;

import java.util.List;

public final class CredentialFetchRequest {
    public final List credentialOptions;

    public CredentialFetchRequest(List credentialOptions) {
        this.credentialOptions = credentialOptions;
    }
}
