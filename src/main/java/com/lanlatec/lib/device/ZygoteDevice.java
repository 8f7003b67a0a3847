/*
 * Holds process-wide device identity state in a singleton that resolves a device ID, reads the
 * Android ID and forwards advertising-ID requests to a DeviceDelegate. Setup runs in order:
 * preinit2 stores the Application and provider, then init asks the provider for the delegate and
 * initializes it, and getGaid and requestEmptyId depend on that delegate. Both IDs are cached in
 * fields after the first non-empty result, and the provider's isEnabled flag can switch lookups
 * off, giving empty strings.
 */
package com.lanlatec.lib.device;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.ut.device.UTDevice;

import deviceapi.DeviceIdCallback;
import deviceapi.DeviceProvider;
import deviceapi.DeviceDelegate;

import java.util.UUID;

public class ZygoteDevice {
    public static Application application;
    public DeviceDelegate mDeviceDelegate;
    public static volatile ZygoteDevice instance;
    public String deviceId = "";
    public String androidId = "";
    public static DeviceProvider deviceProvider;

    /**
     * The Application is replaced on every call, but only the first non-null provider is kept.
     */
    public static synchronized void preinit2(Application application, DeviceProvider provider) {
        ZygoteDevice.application = application;
        if (deviceProvider == null) {
            deviceProvider = provider;
        }
    }

    public static ZygoteDevice getInstance() {
        if (instance == null) {
            synchronized (ZygoteDevice.class) {
                if (instance == null) {
                    instance = new ZygoteDevice();
                }
            }
        }
        return instance;
    }

    public static Application getmContext() {
        return application;
    }

    public void getGaid(DeviceIdCallback callback) {
        if (this.mDeviceDelegate != null) {
            this.mDeviceDelegate.getGaid(callback);
            return;
        }
        Log.e("ZygoteDevice", "mDeviceDelegate is null");
        if (callback != null) {
            callback.onSuccess("");
        }
    }

    public void requestEmptyId(DeviceIdCallback callback) {
        if (this.mDeviceDelegate != null) {
            this.mDeviceDelegate.returnEmptyId(callback);
        } else {
            callback.onError(-1, "mDeviceDelegate is null, call init() first! ");
            Log.e("ZygoteDevice", "mDeviceDelegate is null");
        }
    }

    public final String createDeviceId(Context context) {
        if (!TextUtils.isEmpty(this.deviceId)) {
            return this.deviceId;
        }
        // A disabled provider returns the still-empty deviceId, so the result is an empty string;
        // a null provider does not block the lookup here, unlike in getAndroidId.
        if (deviceProvider != null && !deviceProvider.isEnabled()) {
            return this.deviceId;
        }
        synchronized (ZygoteDevice.class) {
            if (!TextUtils.isEmpty(this.deviceId)) {
                return this.deviceId;
            }
            // The UTDevice ID is preferred; only when it is empty is an ID built from Build
            // fields, and either result is cached in deviceId.
            String androidId2 = UTDevice.getUtdid(context);
            if (TextUtils.isEmpty(androidId2)) {
                if (TextUtils.isEmpty(androidId2)) {
                    androidId2 = getHandyDevicesId();
                    Log.i("ZygoteDevice", "use handy deviceId");
                } else {
                    Log.i("ZygoteDevice", "use system deviceId");
                }
            }
            this.deviceId = androidId2;
            return androidId2;
        }
    }

    public String getAndroidId() {
        if (!TextUtils.isEmpty(this.androidId)) {
            return this.androidId;
        }
        if (deviceProvider == null || !deviceProvider.isEnabled()) {
            return "";
        }
        // Reads the android_id key from the system settings table; a null or empty value is not
        // kept by the check above, so later calls read it again.
        this.androidId = Settings.System.getString(application.getContentResolver(), "android_id");
        return this.androidId;
    }

    public String getDeviceId(Context context) {
        return createDeviceId(context);
    }
    public String getHandyDevicesId() {
        // Builds "35" followed by one digit per Build field, its length modulo 10; a BOARD 12
        // characters long adds the digit 2, so the seven fields give a nine-character string.
        String m_Os = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        // The digit string's hash becomes the high half of the UUID; this fixed low half is used
        // when SERIAL cannot be read, including when the field is missing or null.
        Object localObject = new UUID(m_Os.hashCode(), -905839116);
        try
        {
            String str = Build.class.getField("SERIAL").get(null).toString();
            return new UUID(m_Os.hashCode(), str.hashCode()).toString();
        }
        catch (Exception localException)
        {
            return ((UUID)localObject).toString();
        }
    }

    public synchronized void init() {
        // Throws without a provider, and creates and initializes the delegate at most once per
        // instance.
        if (deviceProvider == null) {
            throw new RuntimeException("you must call preinit() first in Application onCreate()! ");
        } else if (this.mDeviceDelegate == null) {
            this.mDeviceDelegate = deviceProvider.getDeviceWrapper();
            this.mDeviceDelegate.init(application);
        }
    }
}
