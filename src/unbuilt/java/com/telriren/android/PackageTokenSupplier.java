/*
 * Collects device info for the context and returns its package name and SDK version as one encoded
 * value, reported under two type codes.
 */
package com.telriren.android;

import android.content.Context;

public final class PackageTokenSupplier extends AbstractDataProvider {
    public final int[] types = new int[]{120, 121};

    public PackageTokenSupplier(Context context) {
        super(context);
    }

    @Override
    public final Object get() {
        Object[] values = new Object[2];
        ConnectionConfig2 collect = DeviceInfoCollector.collect(this.context);
        values[0] = collect.packageName;
        values[1] = collect.sdkVersion;
        // Index 0 holds the package name and index 1 the SDK version.
        return ObfuscatedStrings.encode(values);
    }

    @Override
    public final int[] getTypes() {
        return this.types;
    }
}
