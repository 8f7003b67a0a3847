package deviceapi;

import android.app.Application;

/**
 * Looks up the device's ids (advertising id, empty id) for ZygoteDevice.
 */
public interface DeviceDelegate {
    void init(Application application);

    void returnEmptyId(DeviceIdCallback callback);

    void getGaid(DeviceIdCallback callback);
}
