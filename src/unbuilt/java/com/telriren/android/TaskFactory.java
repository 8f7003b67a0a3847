package com.telriren.android;

public abstract class TaskFactory {

    /**
     * Builds a ReportItem from a service and its connection state.
     */
    public abstract ReportItem create(SdkServiceBase sdkServiceBase, ConnectState connectState);
}
