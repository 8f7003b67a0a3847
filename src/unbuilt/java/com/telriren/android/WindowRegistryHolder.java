package com.telriren.android;

public abstract class WindowRegistryHolder {
    /**
     * A single tracker shared process-wide, created when this class is first initialized.
     */
    public static final TouchEventTracker INSTANCE = new TouchEventTracker();

    public WindowRegistryHolder() {
    }
}
