// Stand-in for the androidx.credentials option that only Play Services serves (renamed app.credentials.PlayServicesCredentialOption).
package app.credentials;

public class PlayServicesCredentialOption {
}
