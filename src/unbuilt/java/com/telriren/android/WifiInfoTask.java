package com.telriren.android;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.telriren.android.sdk.api.Plugin_PBR;
import com.telriren.android.sdk.api.LanveRex_WF;

/**
 * Provides the values for the codes in codes by reading Wi-Fi details through the collector's
 * plugin, and only while Wi-Fi is enabled.
 */
public final class WifiInfoTask extends AbstractDataProvider {
    public final int[] codes;
    public final WifiManager wifiManager;

    public WifiInfoTask(Context context, WifiManager wifiManager) {
        super(context);
        this.codes = new int[]{28, 30, 32, 33, 31, 36};
        this.wifiManager = wifiManager;
    }

    @Override
    public final int[] getCodes() {
        return this.codes;
    }

    /**
     * Each text field is "" when Wi-Fi is off or there is no collector. It is null when the plugin
     * is missing, disabled or throws. Otherwise it holds the plugin's result.
     */
    @Override
    public final Object get() {
        String infoValue = "";
        String infoDetail;
        String managerValue;
        Context context = this.appContext;
        WifiManager wifiManager = this.wifiManager;
        Integer zero = 0;
        // With Wi-Fi disabled no plugin is called, and all three text fields stay "".
        if (wifiManager.isWifiEnabled()) {
            WifiInfoCollector wifiInfoCollector = (WifiInfoCollector) ServiceLocator.get(WifiInfoCollector.class);
            if (wifiInfoCollector != null) {
                String key = WifiInfoCollector.decode("171407213a17161d10010b101731311e1f", 126);
                WifiInfoProvider wifiInfoProvider = new WifiInfoProvider(context, wifiManager);
                // A null WifiInfo leaves infoValue and infoDetail as "", but the manager value
                // below is still collected.
                WifiInfo wifiInfo = (WifiInfo) SettingsIdHelper.invoke(SettingsIdHelper.method, key, wifiInfoProvider);
                if (wifiInfo != null) {
                    Plugin_PBR plugin = wifiInfoCollector.plugin;
                    if (plugin != null && wifiInfoCollector.config.enabled) {
                        try {
                            infoValue = ((LanveRex_WF) plugin).collectFromInfo(context, wifiInfo);
                        } catch (Throwable e) {
                            infoValue = null;
                        }
                    } else {
                        infoValue = null;
                    }
                    // The plugin and its enabled flag are read again before each call, so each
                    // field falls back to null on its own.
                    Plugin_PBR detailPlugin = wifiInfoCollector.plugin;
                    if (detailPlugin != null && wifiInfoCollector.config.enabled) {
                        try {
                            infoDetail = ((LanveRex_WF) detailPlugin).collectDetailFromInfo(context, wifiInfo);
                        } catch (Throwable e) {
                            infoDetail = null;
                        }
                    } else {
                        infoDetail = null;
                    }
                } else {
                    infoDetail = "";
                }
                Plugin_PBR managerPlugin = wifiInfoCollector.plugin;
                if (managerPlugin != null && wifiInfoCollector.config.enabled) {
                    try {
                        managerValue = ((LanveRex_WF) managerPlugin).collectFromManager(context, wifiManager);
                    } catch (Throwable e) {
                        managerValue = null;
                    }
                } else {
                    managerValue = null;
                }
            } else {
                infoDetail = "";
                managerValue = "";
            }
        } else {
            infoDetail = "";
            managerValue = "";
        }
        // Both numeric slots always receive 0.
        return TraceHelper.create("", infoValue, zero, zero, infoDetail, managerValue);
    }
}
