package callback;

/** Outcome of an IM action that carries no value. */
public interface ResultCallback {
    void onSuccess();

    void onError(int code, String msg);
}
