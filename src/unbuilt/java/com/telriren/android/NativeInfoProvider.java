/*
 * Info provider under code 205 whose value comes from the session data in its SdkConfig. If the
 * config or its session data is absent, it returns a decoded one-character fallback. Otherwise it
 * passes five session fields, in a fixed order, to a native helper call and returns the session
 * data's build() result.
 */
package com.telriren.android;

import android.content.Context;

import com.telriren.android.shell.common.HelperJNI;

public final class NativeInfoProvider extends InfoProvider {
    public final int[] codes = new int[]{205};

    public NativeInfoProvider(Context context, HttpSettings httpSettings, SdkConfig sdkConfig) {
        super(context, httpSettings, sdkConfig);
    }

    /**
     * The int argument is never read, so every call gives the same decoded character, or an empty
     * string if decoding throws.
     */
    public static String decodeLabel(int i) {
        try {
            char[] chars = "44".toCharArray();
            byte[] bytes = new byte[1];
            bytes[0] = (byte) (("0123456789abcdef".indexOf(chars[0]) << 4) | "0123456789abcdef".indexOf(chars[1]));
            bytes[0] = (byte) (bytes[0] ^ 116);
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Override
    public final int[] getCodes() {
        return this.codes;
    }

    @Override
    public final Object get() {
        if (this.config == null) {
            return decodeLabel(103);
        }
        SessionData sessionData = this.config.sessionData;
        if (sessionData == null) {
            return decodeLabel(51);
        }
        // The native call's return value is discarded, and the result comes only from build(),
        // which runs after this call.
        HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(63, new Object[]{sessionData.getDeviceId(), sessionData.getAppId(), sessionData.getTimestamp(), sessionData.getToken(), sessionData.getVersion()});
        return this.config.sessionData.build();
    }
}
