package com.telriren.android;

import android.content.Context;

public final class IdProvider extends AbstractDataProvider {
    /**
     * getIds returns this same array, so changes to it are visible to callers.
     */
    public final int[] ids = new int[]{104};

    public IdProvider(final Context context) {
        super(context);
    }

    @Override
    public final Object get() {
        return IdentifierFetcher.fetch(super.key);
    }

    @Override
    public final int[] getIds() {
        return ids;
    }
}
