// Stand-in for the identity SDK's verify listener (renamed verify.VerifyListener).
package verify;

public interface VerifyListener {
    void onSuccess();

    void onFailed(String code, String message);
}
