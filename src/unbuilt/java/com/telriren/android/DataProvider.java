/*
 * Reports, under ids 3, 83 and 128, a HashEncoder hash of three values loaded from
 * NetworkStateCollector with this provider's context and key.
 */
package com.telriren.android;

import android.content.Context;

/**
 * 收集三项值并编码返回的信息提供类。
 */
public final class DataProvider extends InfoProvider {

    public final int[] ids = { 3, 83, 128 };

    public DataProvider(Context context, CacheConfig key) {
        super(context, key);
    }

    @Override
    public final Object get() {
        Object[] values = new Object[3];
        // Array order follows the triple's first, second and third fields.
        ValueTriple triple = NetworkStateCollector.load(context, key);
        values[0] = triple.first;
        values[1] = triple.second;
        values[2] = triple.third;
        return HashEncoder.hash(values);
    }

    @Override
    public final int[] getIds() {
        return ids;
    }
}
