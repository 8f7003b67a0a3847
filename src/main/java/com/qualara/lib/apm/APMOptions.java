/*
 * Holds the APM settings. A Builder collects values on top of its own defaults. build() checks
 * that an Application is set, then the constructor copies each builder field into a new
 * APMOptions, whose getters expose them. The report observer is created inside the builder, so
 * reporters added through addReporter end up in the same observer object the built options hold.
 * Code elsewhere reads these options through APMMgr.getsApmOptions() at run time, as the report
 * observer and the frame-rate monitors do.
 */
package com.qualara.lib.apm;

import android.app.Application;

import com.qualara.lib.apm.config.APMInsightConfig;
import com.qualara.lib.apm.config.DynamicConfig;
import com.qualara.lib.apm.config.NetworkConfig;

import report.InsightDelegate;

public class APMOptions {

    public DynamicConfig dynamicConfig;
    public APMReportObserver reportObserver;
    public boolean useSimpleMethodTracer;
    public APMInsightConfig insightConfig;
    public NetworkConfig networkConfig;
    public boolean matrixEnabled;
    /**
     * The constructor always overwrites this initializer with the builder's collectInterval. The
     * value is in seconds: FpsMonitor multiplies it by 1000 to get a delay in milliseconds.
     */
    public int collectInterval = defaultCollectInterval;
    public boolean fpsCollectEnabled;
    public boolean memCollectEnabled;
    public boolean cpuCollectEnabled;
    public Application context;
    // 是否是海外app
    public boolean oversea;
    // 是否采集耗时
    public boolean collectEnabled;
    /**
     * Defaults to 100 through the builder. Here it is only stored and returned.
     */
    public int apmDeviceThreshHold;
    public String apmKey;
    // 是否测试环境
    public boolean testEnv;
    // debug模式
    public boolean debug;
    // 是否flutter项目
    public boolean flutterProject;
    // flutter项目的是否采集帧率
    public boolean flutterFpsEnabled;


    public boolean frameTraceEnabled;

    //fps 采集间隔 默认30 秒
    public static int defaultCollectInterval = 30;

    /**
     * Copies field by field. The observer, dynamic config and the two config objects are the same
     * references the builder holds, not copies.
     */
    public APMOptions(Builder builder) {
        this.dynamicConfig = builder.dynamicConfig;
        this.reportObserver = builder.reportObserver;
        this.useSimpleMethodTracer = builder.useSimpleMethodTracer;
        this.insightConfig = builder.insightConfig;
        this.networkConfig = builder.networkConfig;
        this.matrixEnabled = builder.matrixEnabled;
        this.collectInterval = builder.collectInterval;
        this.fpsCollectEnabled = builder.fpsCollectEnabled;
        this.memCollectEnabled = builder.memCollectEnabled;
        this.cpuCollectEnabled = builder.cpuCollectEnabled;
        this.context = builder.context;
        this.oversea = builder.oversea;
        this.collectEnabled = builder.collectEnabled;
        this.apmKey = builder.apmKey;
        this.apmDeviceThreshHold = builder.apmDeviceThreshHold;
        this.frameTraceEnabled = builder.frameTraceEnabled;
        this.testEnv = builder.testEnv;
        this.debug = builder.debug;
        this.flutterProject = builder.flutterProject;
        this.flutterFpsEnabled = builder.flutterFpsEnabled;
    }

    public static Builder newAPMOptions() {
        return new Builder();
    }


    public DynamicConfig getDynamicConfig() {
        return dynamicConfig;
    }

    public APMReportObserver getReportObserver() {
        return reportObserver;
    }

    public boolean isUseSimpleMethodTracer() {
        return useSimpleMethodTracer;
    }

    public APMInsightConfig getInsightConfig() {
        return insightConfig;
    }

    public NetworkConfig getNetworkConfig() {
        return networkConfig;
    }

    public boolean enableMatrix() {
        return matrixEnabled;
    }

    public int getCollectInterval() {
        return collectInterval;
    }

    public boolean isEnableFpsCollect() {
        return fpsCollectEnabled;
    }

    public boolean isEnableMemCollect() {
        return memCollectEnabled;
    }

    public boolean isEnableCpuCollect() {
        return cpuCollectEnabled;
    }

    public boolean isOversea() {
        return oversea;
    }

    /**
     * 是否开启耗时采集
     *
     * @return true  采集；false 不采集
     */
    public boolean enableCollect() {
        return collectEnabled;
    }

    public int getApmDeviceThreshHold() {
        return apmDeviceThreshHold;
    }


    public boolean isTestEnv() {
        return testEnv;
    }

    public boolean isDebug() {
        return debug;
    }

    public boolean isFlutterProject() {
        return flutterProject;
    }

    public boolean enableFlutterFps() {
        return flutterFpsEnabled;
    }

    public Application getContext() {
        return context;
    }


    /**
     * Defaults: Matrix, fps, memory and CPU collection on, interval 30 seconds, device threshold
     * 100, frame trace and test environment off. Fields that have no setter, such as
     * useSimpleMethodTracer, matrixEnabled, collectInterval and apmKey, are set by assigning the
     * public field directly.
     */
    public static final class Builder {
        public DynamicConfig dynamicConfig;
        /**
         * Created once per builder so addReporter can append before build(). Building twice from
         * one builder gives both options the same observer and reporter list.
         */
        public APMReportObserver reportObserver = new APMReportObserver();
        public boolean useSimpleMethodTracer;
        public APMInsightConfig insightConfig;
        public NetworkConfig networkConfig;
        public boolean matrixEnabled = true;
        public boolean frameTraceEnabled = false;
        public boolean testEnv = false;
        public int collectInterval = 30;
        public boolean fpsCollectEnabled = true;
        public boolean memCollectEnabled = true;
        public boolean cpuCollectEnabled = true;
        public Application context;
        public boolean oversea;
        public boolean collectEnabled;
        public int apmDeviceThreshHold = 100;
        public String apmKey;
        public boolean debug;
        public boolean flutterProject;
        public boolean flutterFpsEnabled;

        public Builder() {
        }

        public Builder dynamicConfig(DynamicConfig val) {
            dynamicConfig = val;
            return this;
        }

        /**
         * Appends to the observer's list. A delegate added twice is called twice for every report.
         */
        public Builder addReporter(InsightDelegate report) {
            this.reportObserver.addReporter(report);
            return this;
        }

        public Builder insightConfig(APMInsightConfig val) {
            insightConfig = val;
            return this;
        }


        public Builder networkConfig(NetworkConfig val) {
            networkConfig = val;
            return this;
        }


        public Builder setOversea(boolean val) {
            oversea = val;
            return this;
        }


        public Builder enableCollect(boolean val) {
            collectEnabled = val;
            return this;
        }

        public Builder isTestEnv(boolean val) {
            testEnv = val;
            return this;
        }

        public Builder isDebug(boolean val) {
            debug = val;
            return this;
        }


        public Builder setContext(Application app) {
            this.context = app;
            return this;
        }

        public Builder setFlutterProject(boolean val) {
            this.flutterProject = val;
            return this;
        }

        public Builder enableFlutterFps(boolean val) {
            this.flutterFpsEnabled = val;
            return this;
        }

        /**
         * context is the only required value. Without it build throws instead of returning options
         * with a null Application.
         */
        public APMOptions build() {
            if (this.context == null) {
                throw new RuntimeException("dyapm context is null! ");
            }
            return new APMOptions(this);
        }
    }
}
