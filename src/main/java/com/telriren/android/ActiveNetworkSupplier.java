package com.telriren.android;

import android.net.ConnectivityManager;

// 延迟获取当前生效网络
public final class ActiveNetworkSupplier implements ValueSupplier {
    public final ConnectivityManager connectivityManager;

    public ActiveNetworkSupplier(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    /**
     * Queries on each call, so it reflects the network at that moment and may return null.
     */
    @Override
    public final Object invoke() {
        return connectivityManager.getActiveNetworkInfo();
    }
}
