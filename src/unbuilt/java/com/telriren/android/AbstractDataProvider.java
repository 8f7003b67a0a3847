package com.telriren.android;

import android.content.Context;

import java.util.HashSet;

/**
 * Each constructor leaves the fields it does not take null, so a subclass must use one that
 * supplies what it reads.
 */
public abstract class AbstractDataProvider implements InfoSource {

    public final Context context;

    public final CacheConfig cacheConfig;

    public final SdkConfig config;

    public AbstractDataProvider(Context context2) {
        this.context = context2;
        this.cacheConfig = null;
        this.config = null;
    }

    public AbstractDataProvider(Context context2, CacheConfig cacheConfig2) {
        this.context = context2;
        this.cacheConfig = cacheConfig2;
        this.config = null;
    }

    public AbstractDataProvider(Context context2, CacheConfig cacheConfig2, SdkConfig sdkConfig) {
        this.context = context2;
        this.cacheConfig = cacheConfig2;
        this.config = sdkConfig;
    }

    public AbstractDataProvider(SdkConfig sdkConfig) {
        this.context = null;
        this.cacheConfig = null;
        this.config = sdkConfig;
    }

    public AbstractDataProvider(CacheConfig cacheConfig2) {
        this.context = null;
        this.cacheConfig = cacheConfig2;
        this.config = null;
    }

    /**
     * True only when config has an id set, ints is non-empty and every value is present.
     * Duplicates in ints make no difference, and a null ints throws.
     */
    public static boolean containsAllIds(SdkConfig config, int[] ints) {
        HashSet<Integer> ids;
        if (config == null || (ids = config.componentDescriptors.ids) == null || ints.length == 0) {
            return false;
        }
        for (int i : ints) {
            if (!ids.contains(i)) {
                return false;
            }
        }
        return true;
    }
}
