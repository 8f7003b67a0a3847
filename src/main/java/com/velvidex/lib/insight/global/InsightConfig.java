/*
 * Holds the tracker's settings, mostly set through setters that each return this so they can be
 * chained in one expression, as ApmConfigHelper does. Strings such as the host and servant host
 * are read by StatAPIFunction.Tracking, and the application is read by GlobalParams.
 * appHeartBeatDuration, reportThreshold, sendCacheInterval and emulator have getters but no
 * setters in this class, so they keep the values they are initialised with. getType is the one
 * method a subclass overrides to label its database rows.
 */
package com.velvidex.lib.insight.global;

import android.app.Application;

import activity.ActivityNameProvider;

/**
 * The tracker's settings. Events are sent in batches of reportThreshold, or after
 * sendCacheInterval ms when fewer are waiting; type tells this tracker's rows apart in the shared
 * database.
 */
public class InsightConfig {
    /**
     * GlobalParams.initDefault adds device_id only when this is non-null.
     */
    private Application application;
    private String customAppId;
    private String sAppKey;
    private String sAppName;
    /**
     * When this is null or empty, Tracking.getHost falls back to the host from ZTEasyFunction's
     * profile.
     */
    private String sHost;
    /**
     * Tracking.getServiceHost returns this unchanged as the service host of each request.
     */
    private String sServantHost;
    private String sHeaderProjectId;
    private String sHeaderDeviceType;
    private String sHeaderName;
    private String sHeaderKey;
    private ActivityNameProvider listener;
    /**
     * 60 * 1000 ms is one minute.
     */
    private int appHeartBeatDuration = 60 * 1000;
    /**
     * 20 events per batch.
     */
    private int reportThreshold = 20;
    /**
     * 30 * 1000 ms is 30 seconds.
     */
    private long sendCacheInterval = 30 * 1000;
    /**
     * false unless changed within this class, since no setter is shown for it.
     */
    private boolean emulator;
    private boolean overSea;
    private boolean test;

    public Application getApplication() {
        return application;
    }

    /**
     * Each setter returns the same object, so settings can be chained one after another.
     */
    public InsightConfig setApplication(Application application) {
        this.application = application;
        return this;
    }

    public String getCustomAppId() {
        return customAppId;
    }

    public InsightConfig setCustomAppId(String customAppId) {
        this.customAppId = customAppId;
        return this;
    }

    public String getsAppKey() {
        return sAppKey;
    }

    public InsightConfig setsAppKey(String sAppKey) {
        this.sAppKey = sAppKey;
        return this;
    }

    public String getsAppName() {
        return sAppName;
    }

    public InsightConfig setsAppName(String sAppName) {
        this.sAppName = sAppName;
        return this;
    }

    public String getsHost() {
        return sHost;
    }

    public InsightConfig setsHost(String sHost) {
        this.sHost = sHost;
        return this;
    }

    public String getsServantHost() {
        return sServantHost;
    }

    public InsightConfig setsServantHost(String sServantHost) {
        this.sServantHost = sServantHost;
        return this;
    }

    public String getsHeaderProjectId() {
        return sHeaderProjectId;
    }

    public InsightConfig setsHeaderProjectId(String sHeaderProjectId) {
        this.sHeaderProjectId = sHeaderProjectId;
        return this;
    }

    public String getsHeaderDeviceType() {
        return sHeaderDeviceType;
    }

    public InsightConfig setsHeaderDeviceType(String sHeaderDeviceType) {
        this.sHeaderDeviceType = sHeaderDeviceType;
        return this;
    }

    public String getsHeaderName() {
        return sHeaderName;
    }

    public InsightConfig setsHeaderName(String sHeaderName) {
        this.sHeaderName = sHeaderName;
        return this;
    }

    public String getsHeaderKey() {
        return sHeaderKey;
    }

    public InsightConfig setsHeaderKey(String sHeaderKey) {
        this.sHeaderKey = sHeaderKey;
        return this;
    }

    public ActivityNameProvider getListener() {
        return listener;
    }

    public InsightConfig setListener(ActivityNameProvider listener) {
        this.listener = listener;
        return this;
    }

    public int getAppHeartBeatDuration() {
        return appHeartBeatDuration;
    }

    public int getReportThreshold() {
        return reportThreshold;
    }

    public long getSendCacheInterval() {
        return sendCacheInterval;
    }

    public boolean isEmulator() {
        return emulator;
    }

    /** Rows of the business tracker; the APM tracker uses its own type. */
    public int getType() {
        // 0 marks business rows, and InsightApmConfig overrides this to return 1.
        return 0;
    }

    public InsightConfig setOverSea(boolean overSea) {
        this.overSea = overSea;
        return this;
    }

    public InsightConfig setTest(boolean test) {
        this.test = test;
        return this;
    }
}
