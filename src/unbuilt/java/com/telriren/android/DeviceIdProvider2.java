package com.telriren.android;

/**
 * Reports the cached value as is under id 134.
 */
public final class DeviceIdProvider2 extends AbstractDataProvider {

    public final int[] ids = {134};

    public DeviceIdProvider2(CacheConfig cacheConfig) {
        super(cacheConfig);
    }

    @Override
    public final int[] getIds() {
        return ids;
    }

    @Override
    public final Object get() {
        return cacheConfig.cachedValue;
    }
}
