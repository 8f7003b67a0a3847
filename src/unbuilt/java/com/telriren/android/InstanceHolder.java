package com.telriren.android;

public abstract class InstanceHolder {

    /** SDK 全局唯一实例. */
    public static final AsyncExecutors INSTANCE = new AsyncExecutors();
}
