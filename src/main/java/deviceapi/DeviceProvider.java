package deviceapi;

/**
 * Given to ZygoteDevice.preinit2: whether device ids may be collected, and the delegate that
 * looks them up.
 */
public interface DeviceProvider {
    boolean isEnabled();

    DeviceDelegate getDeviceWrapper();
}
