package callback;

/** Outcome of an IM request that carries a value. */
public interface ValueCallback<T> {
    void onSuccess(T value);

    void onError(int code, String msg);
}
