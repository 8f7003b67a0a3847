// Stand-in for Play Services' identity-credentials client (renamed credentials.CredentialsClient).
package credentials;

public class CredentialsClient extends rpc.RpcTask {
    public CredentialsClient(CredentialService service) {
        super(service);
    }
}
