/*
 * Reads device and SIM identity values and keeps each one in a static field, so later calls return
 * the first non-empty result without asking the system again. The two SIM codes are cut from the
 * SIM operator string, and the description is built from Build fields. For the device id, the
 * persisted Config is checked first, then UTDevice, and a hash-built UUID is the last fallback. A
 * result that comes out empty is not kept and is tried again on the next call.
 */
package com.dalvenix.core.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.ut.device.UTDevice;

import java.util.UUID;

public class DeviceUtils {
    public static String deviceId = "";
    public static String simOperator = "";
    public static String mcc = "";
    public static String mnc = "";
    public static String deviceDesc = "";

    /**
     * Takes the first three characters of the operator string; for example, "46001" gives "460". A
     * shorter string returns "" and is tried again on the next call.
     */
    public static String getMcc(Context context) {
        if (!TextUtils.isEmpty(mcc)) {
            return mcc;
        } else {
            try {
                String simOperator = getSimOperator2(context);
                if (simOperator != null && simOperator.length() > 2) {
                    mcc = simOperator.substring(0, 3);
                    return mcc;
                }
            } catch (Exception espcially) {
                L.error("DeviceUtils", espcially.getMessage());
            }

            return "";
        }
    }

    /**
     * Reads TelephonyManager.getSimOperator and keeps the part before the first comma, so
     * "46001,46002" becomes "46001". If that part is empty and there are exactly two parts, as in
     * ",46002", the second part is used. A failed lookup returns "" without caching it.
     */
    public static String getSimOperator2(Context context) {
        if (!TextUtils.isEmpty(simOperator)) {
            return simOperator;
        } else {
            try {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                simOperator = tm.getSimOperator();
                if (!TextUtils.isEmpty(simOperator)) {
                    String[] arr = simOperator.split(",");
                    if (arr.length > 0 && !TextUtils.isEmpty(arr[0])) {
                        simOperator = arr[0];
                    } else if (arr.length == 2 && !TextUtils.isEmpty(arr[1])) {
                        simOperator = arr[1];
                    }
                }

                return simOperator;
            } catch (Exception espcially) {
                L.error("DeviceUtils", espcially.getMessage());
                return "";
            }
        }
    }

    /**
     * Takes everything after the first three characters, so the string needs at least four; for
     * example, "46001" gives "01".
     */
    public static String getMnc(Context context) {
        if (!TextUtils.isEmpty(mnc)) {
            return mnc;
        } else {
            try {
                String simOperator = getSimOperator2(context);
                if (simOperator != null && simOperator.length() > 3) {
                    mnc = simOperator.substring(3);
                    return mnc;
                }
            } catch (Exception espcially) {
                L.error("DeviceUtils", espcially.getMessage());
            }

            return "";
        }
    }

    /**
     * get deviceDesc,such as samsung-N_9860-6.1
     */
    public static String getDeviceDesc() {
        if (!TextUtils.isEmpty(deviceDesc)) {
            return deviceDesc;
        } else {
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            String version = Build.VERSION.RELEASE;
            deviceDesc = String.format("%s-%s-%s", manufacturer, model, version);
            return deviceDesc;
        }
    }

    /**
     * 多一层 cache，优先用旧的 deviceId
     */
    public static String getDeviceId(Context context) {
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        } else {
            // Second source: the id stored under cache_device_id in the default Config. This keeps
            // the id the same across launches even if UTDevice would now return a different value.
            deviceId = Config.getInstance(context).getString("cache_device_id", "");
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            } else {
                deviceId = UTDevice.getUtdid(context);
                if (TextUtils.isEmpty(deviceId)) {
                    deviceId = getHandyDevicesId();
                    L.info("DeviceUtils", "use handy deviceId=" + deviceId);
                } else {
                    L.info("DeviceUtils", "use system deviceId=" + deviceId);
                }

                // Saves whichever source supplied the id, so later launches take the Config
                // branch.
                Config.getInstance(context).setString("cache_device_id", deviceId);
                return deviceId;
            }
        }
    }

    public static String getHandyDevicesId() {
        // Builds a digit string from the literal "35" followed by the last decimal digit of each
        // of seven Build field lengths; for example, a BOARD of length 12 adds "2".
        String m_szDevIDShort = "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + Build.CPU_ABI.length() % 10 + Build.DEVICE.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10;
        String serial = null;

        try {
            // Reads Build.SERIAL by reflection. Any failure leaves serial null, and the word
            // "serial" is hashed in its place.
            Object e = Build.class.getField("SERIAL").get((Object) null);
            if (e != null) {
                serial = e.toString();
            }
        } catch (Exception ignored) {
        }

        String m_szDevIDShort1 = serial != null ? serial : "serial";
        // The two hashCodes become the high and low halves of the UUID, so the same hardware
        // fields always give the same id string.
        UUID deviceUuid = new UUID((long) m_szDevIDShort.hashCode(), (long) m_szDevIDShort1.hashCode());
        return deviceUuid.toString();
    }
}
