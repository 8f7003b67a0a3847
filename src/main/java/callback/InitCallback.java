package callback;

/**
 * Result of a live engine set-up: a success code, or a failure code and message.
 */
public interface InitCallback {
    void onSuccess(int code);

    void onFail(int code, String message);
}
