package callback;

/** Outcome of a message send, with upload progress in percent. */
public interface SendMessageCallback<T> {
    void onSuccess(T message);

    void onProgress(int progress);

    void onError(int code, String msg);
}
