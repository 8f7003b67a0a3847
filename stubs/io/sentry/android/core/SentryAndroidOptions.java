// Stand-in for Sentry's io.sentry.android.core.SentryAndroidOptions (the options the app sets).
package io.sentry.android.core;

import io.sentry.f0_2;
import io.sentry.k4_2;

public class SentryAndroidOptions {
    /** Sentry's SentryOptions.BeforeSendCallback: returns the event to send, or null to drop it. */
    public interface BeforeSendCallback {
        k4_2 execute(k4_2 event, f0_2 hint);
    }

    private String dsn;
    private boolean debug;
    private Double sampleRate;
    private BeforeSendCallback beforeSend;
    private String cacheDirPath;

    public void setDsn(String dsn) { this.dsn = dsn; }
    public String getDsn() { return dsn; }
    public void setDebug(boolean debug) { this.debug = debug; }
    public boolean isDebug() { return debug; }
    /**
     * Accepts any value in this stub, while Sentry's setSampleRate throws IllegalArgumentException
     * for a rate outside 0 to 1.
     */
    public void setSampleRate(Double sampleRate) { this.sampleRate = sampleRate; }
    public Double getSampleRate() { return sampleRate; }
    public void setBeforeSend(BeforeSendCallback beforeSend) { this.beforeSend = beforeSend; }
    public BeforeSendCallback getBeforeSend() { return beforeSend; }
    public void setCacheDirPath(String cacheDirPath) { this.cacheDirPath = cacheDirPath; }
    public String getCacheDirPath() { return cacheDirPath; }
}
