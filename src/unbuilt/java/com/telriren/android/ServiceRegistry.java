package com.telriren.android;

public class ServiceRegistry {
    /**
     * A single shared Registry, created when this class is first initialized.
     */
    public static final Registry INSTANCE = new Registry();
}
