package deviceapi;

/**
 * The answer of a device-id request: the id, or an error code and message.
 */
public interface DeviceIdCallback {
    void onSuccess(String id);

    void onError(int errorCode, String message);
}
