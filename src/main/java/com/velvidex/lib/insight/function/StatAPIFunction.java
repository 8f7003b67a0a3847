package com.velvidex.lib.insight.function;

import android.text.TextUtils;

import com.lanlatec.lib.http.function.ZTEasyFunction;
import com.velvidex.lib.insight.global.InsightConfig;

import stat_pb.nano.StatCommon$TrackingReq;
import stat_pb.nano.StatCommon$TrackingRes;

/**
 * The tracking server's calls, sent through the proxied protobuf POST (ZTEasyFunction).
 */
public class StatAPIFunction {
    public static final String SERVANT_NAME = "StatCommon";

    /**
     * Posts one TrackingReq to the tracking host of the config (insight "host"); scheme, port and
     * path come from ZTEasyFunction's profile. The packet names "servantHost.StatCommon" and
     * "Tracking".
     */
    public abstract static class Tracking extends ZTEasyFunction<StatCommon$TrackingReq, StatCommon$TrackingRes> {
        public InsightConfig config;

        public Tracking(StatCommon$TrackingReq req, InsightConfig config) {
            super(req);
            this.config = config;
        }

        @Override
        public String getFunctionName() {
            return "Tracking";
        }

        @Override
        public String getServantName() {
            return SERVANT_NAME;
        }

        @Override
        public String getServiceHost() {
            return config.getsServantHost();
        }

        @Override
        public Object getHost() {
            if (!TextUtils.isEmpty(config.getsHost())) {
                return config.getsHost();
            }
            return super.getHost();
        }

        @Override
        public StatCommon$TrackingRes getResProxy() {
            return new StatCommon$TrackingRes();
        }
    }
}
