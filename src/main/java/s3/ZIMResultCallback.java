package s3;

/** Outcome of an IM request that carries a value. */
public interface ZIMResultCallback<T> {
    void onSuccess(T result);

    void onError(int errorCode, String errorMessage);
}
