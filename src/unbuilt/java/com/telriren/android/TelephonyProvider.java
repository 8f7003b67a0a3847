/*
 * Supplies a telephony fingerprint, under the seven codes in codes, by delegating to a plugin held
 * by a registered PbrServiceHolder. The plugin's n0 list is used only when the holder, plugin and
 * phoneEnabled flag are all present and the call succeeds. Otherwise get returns null.
 */
package com.telriren.android;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.telriren.android.sdk.api.Plugin_PBR;
import com.telriren.android.sdk.api.LanveRex_RP;

import java.util.List;

public final class TelephonyProvider extends InfoProvider {

    public final int[] codes = {20, 21, 22, 23, 24, 25, 27};
    public final TelephonyManager telephonyManager;

    public TelephonyProvider(Context context, TelephonyManager telephonyManager) {
        super(context);
        this.telephonyManager = telephonyManager;
    }

    @Override
    public final Object get() {
        Context context = this.context;
        TelephonyManager telephonyManager = this.telephonyManager;
        PbrServiceHolder obj = (PbrServiceHolder) ServiceLocator.getService(PbrServiceHolder.class);
        String value = null;
        if (obj != null) {
            List<String> list = null;
            final Plugin_PBR pbr = obj.pbr;
            if (pbr != null && obj.config.phoneEnabled) {
                try {
                    // Any Throwable from the plugin is swallowed, leaving list null, so get
                    // returns null.
                    list = ((LanveRex_RP) pbr).n0(context, null, telephonyManager);
                } catch (Throwable ignored) {
                }
            }
            // Only an exact size of 7 is accepted. A list of 6 or 8 entries yields null, and never
            // a partial combination.
            if (list != null && list.size() == 7) {
                value = HashEncoder.combine(list.get(0), list.get(1), list.get(2), list.get(3),
                        list.get(4), list.get(5), list.get(6));
            }
        }
        return value;
    }

    @Override
    public final int[] getCodes() {
        return codes;
    }
}
