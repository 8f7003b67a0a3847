package s3;

/** Outcome of an IM action that carries no value. */
public interface ZIMActionCallback {
    void onSuccess();

    void onError(int errorCode, String errorMessage);
}
