// Stand-in for Play Services' identity client implementation (renamed identity.IdentityClientImpl): getService gives its service proxy.
package identity;

public class IdentityClientImpl {
    public final IdentityService service = new IdentityService();

    public Object getService() {
        return service;
    }
}
