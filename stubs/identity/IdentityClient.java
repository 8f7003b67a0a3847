// Stand-in for Play Services' Identity sign-in client (renamed identity.IdentityClient), only held.
package identity;

public class IdentityClient {
}
