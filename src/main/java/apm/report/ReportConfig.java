/*
 * Holds mutable report settings: feature flags, the InsightReportListener, event dispatcher,
 * storage options and application. All fields are public and default to false or null.
 */
package apm.report;

import live.LiveEventHandler;

import android.app.Application;

import storage.StorageOptions;

public final class ReportConfig {

    public boolean realtimeEnabled;

    public boolean debug;
    public boolean enabled;

    public boolean uploadEnabled;

    public InsightReportListener listener;

    public LiveEventHandler dispatcher;
    public StorageOptions storage;

    public boolean started;
    public Application application;
}
