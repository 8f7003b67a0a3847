// Stand-in for Play Integrity's Dagger factory (renamed inject.TokenSource): a new integrity manager.
package inject;

public interface TokenSource {
    Object getIntegrityToken();
}
