// Stand-in for AndroidX Credentials' CredentialManagerCallback (renamed credentials.ResultCallback): a result or an error.
package credentials;

public interface ResultCallback<R, E> {
    void onResult(R result);

    void onError(E error);
}
