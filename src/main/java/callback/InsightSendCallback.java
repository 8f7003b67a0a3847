package callback;

/**
 * The outcome of one tracking upload; key lists the first event keys of the batch, size its
 * length.
 */
public interface InsightSendCallback {
    void onSuccess(String key, int size);

    void onFailure(int code, String message, String key, int size);
}
