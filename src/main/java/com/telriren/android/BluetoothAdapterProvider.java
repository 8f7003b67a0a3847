package com.telriren.android;

import android.bluetooth.BluetoothAdapter;

public final class BluetoothAdapterProvider implements ValueSupplier {
    @Override
    public final Object invoke() {
        // Returns null on devices without Bluetooth support.
        return BluetoothAdapter.getDefaultAdapter();
    }
}
