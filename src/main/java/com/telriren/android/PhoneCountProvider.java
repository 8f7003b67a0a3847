package com.telriren.android;

import android.telephony.TelephonyManager;

public final class PhoneCountProvider implements ValueSupplier {
    public final TelephonyManager telephony;

    public PhoneCountProvider(TelephonyManager telephony) {
        this.telephony = telephony;
    }

    @Override
    public final Object invoke() {
        // The int result is autoboxed to Integer to fit the Object return.
        return telephony.getPhoneCount();
    }
}
