/*
 * Supplies the advertising ID to the device layer through the DeviceDelegate callbacks, fetching
 * it from Google Play services and caching it in gaid. appContext must be set by init, or every
 * request answers with an empty string. fetchGaid blocks while it queries Play services and throws
 * on the main thread when nothing is cached, so main-thread callers only succeed once a background
 * fetch has filled the cache.
 */
package com.lanlatec.lib.device;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;

import deviceapi.DeviceIdCallback;
import deviceapi.DeviceDelegate;

import java.io.IOException;

public class ZtDeviceWrapper implements DeviceDelegate {
    public Context appContext;
    /**
     * Stays empty until a fetch returns a non-empty ID; an empty result is stored as empty, so the
     * next call asks Play services again.
     */
    public String gaid = "";

    @Override
    public void returnEmptyId(DeviceIdCallback callback) {
        if (callback != null) {
            callback.onSuccess("");
        }
    }

    @Override
    public void getGaid(DeviceIdCallback callback) {
        fetchGaid(callback);
    }

    public final String fetchGaid(DeviceIdCallback callback) {
        if (this.appContext == null) {
            if (callback != null) {
                callback.onSuccess("");
            }
            return "";
        } else if (!TextUtils.isEmpty(this.gaid)) {
            if (callback != null) {
                callback.onSuccess(this.gaid);
            }
            return this.gaid;
        } else {
            // Double-checked locking on the class monitor: the recheck keeps two threads that both
            // saw an empty cache from querying Play services twice.
            synchronized (ZtDeviceWrapper.class) {
                if (!TextUtils.isEmpty(this.gaid)) {
                    if (callback != null) {
                        callback.onSuccess(this.gaid);
                    }
                    return this.gaid;
                } else if (Looper.getMainLooper() == Looper.myLooper()) {
                    throw new RuntimeException("ZygoteDeviceUtils_sdk  Calling this from your main thread can lead to deadlock!");
                } else {
                    String gaid2 = "";
                    AdvertisingIdClient.Info adInfo = null;
                    try {
                        adInfo = AdvertisingIdClient.getAdvertisingIdInfo(this.appContext);
                    } catch (IOException e) {
                        Log.e("getGAID", "IOException");
                    } catch (GooglePlayServicesNotAvailableException e2) {
                        Log.e("getGAID", "GooglePlayServicesNotAvailableException");
                    } catch (Exception e3) {
                        Log.e("getGAID", "Exception:" + e3.toString());
                    }
                    if (adInfo != null) {
                        gaid2 = adInfo.getId();
                        Log.w("getGAID", "gaid:" + gaid2);
                    }
                    if (callback != null) {
                        callback.onSuccess(gaid2);
                    }
                    this.gaid = gaid2;
                    return gaid2;
                }
            }
        }
    }

    @Override
    public void init(Application ctx) {
        // The Application argument is ignored and the context comes from ZygoteDevice, so preinit2
        // must have run; with a context and no cached ID, calling this on the main thread throws
        // from fetchGaid.
        this.appContext = ZygoteDevice.getmContext();
        fetchGaid(null);
    }
}
