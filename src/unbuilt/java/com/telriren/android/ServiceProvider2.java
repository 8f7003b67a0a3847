package com.telriren.android;

import android.content.Context;

import com.telriren.android.sdk.api.DeviceInfoProvider;

public final class ServiceProvider2 extends AbstractDataProvider {
    /**
     * The data ids this provider answers for.
     */
    public final int[] ids = new int[]{49};

    public ServiceProvider2(Context context) {
        super(context);
    }

    public final int[] getIds() {
        return this.ids;
    }

    public final Object get() {
        Context context = this.context;
        ScannerPolicy policy = (ScannerPolicy) ServiceLocator.getInstance(ScannerPolicy.class);
        String result = null;

        // Queries only when a policy is registered, has a device-info source, and allows the gated
        // key.
        if (policy != null && policy.deviceInfo != null
                && policy.allows(ScannerPolicy.decode("6e4c", 68))) {
            try {
                result = ((DeviceInfoProvider) policy.deviceInfo).queryInfo(context);
            } catch (Throwable th) {
            }
        }
        // Never returns null. Denial and failure both map to "".
        return result == null ? "" : result;
    }
}
