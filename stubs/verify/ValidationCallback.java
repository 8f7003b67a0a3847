// Stand-in for the identity SDK's HTTP validation callback (renamed verify.ValidationCallback).
package verify;

public interface ValidationCallback {
    void onError(String message);

    void onSuccess(String content);
}
