package com.telriren.android;

public abstract class ProviderHolder {

    /**
     * One ServiceLocator shared across the process, created when this class is first initialized.
     */
    public static final ServiceLocator locator = new ServiceLocator();
}
