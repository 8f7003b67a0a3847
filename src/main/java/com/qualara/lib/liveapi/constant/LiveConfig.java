/*
 * Holds the settings handed to a live SDK at setup. They are filled through the nested Builder,
 * whose build() checks the uid, service app id and default SDK type before calling the
 * constructor. The constructor copies all seventeen builder fields one to one, so a built config
 * reflects the builder as it stood when build() ran. Later builder changes do not reach it, except
 * through the authBuffer array, which both objects hold by reference. All fields stay public and
 * mutable after construction, and the getters cover only some of them.
 */
package com.qualara.lib.liveapi.constant;

import callback.InitCallback;

public class LiveConfig {
    public InitCallback callback;
    public int defaultSdkType;
    public boolean enableRegion;
    public String neteaseAppKey;
    public String rtcAppId;
    public int serviceAppId;
    public boolean testEnv;
    public long uid;
    public boolean usePcOpenId;
    /**
     * Starts true, but the constructor always overwrites it with the builder's value, whose
     * default is also true.
     */
    public boolean enableComposeOpenId = true;
    public byte[] authBuffer;
    public String tmgAppId;
    public String tmgAppKey;
    public String tmgAccountType;
    /**
     * Zero by default on the field, yet every config made by the constructor receives the
     * builder's value, which defaults to 3.
     */
    public int liveType;
    public String zegoAppId;
    public String zegoAppKey;

    public long getUid() {
        return this.uid;
    }

    public String getTmgAppId() {
        return this.tmgAppId;
    }

    public String getTmgAppKey() {
        return this.tmgAppKey;
    }

    public int getDefaultSdkType() {
        return this.defaultSdkType;
    }

    public int getServiceAppId() {
        return this.serviceAppId;
    }

    public InitCallback getCallback() {
        return this.callback;
    }

    public boolean isUsePcOpenId() {
        return this.usePcOpenId;
    }

    public boolean isEnableRegion() {
        return this.enableRegion;
    }

    public boolean isEnableComposeOpenId() {
        return this.enableComposeOpenId;
    }

    /**
     * Public and unchecked: calling it directly skips the uid, serviceAppId and defaultSdkType
     * checks done in build().
     */
    public LiveConfig(Builder builder) {
        this.uid = builder.uid;
        this.rtcAppId = builder.rtcAppId;
        this.tmgAppId = builder.tmgAppId;
        this.tmgAppKey = builder.tmgAppKey;
        this.tmgAccountType = builder.tmgAccountType;
        this.defaultSdkType = builder.defaultSdkType;
        this.liveType = builder.liveType;
        this.serviceAppId = builder.serviceAppId;
        this.enableComposeOpenId = builder.enableComposeOpenId;
        this.authBuffer = builder.authBuffer;
        this.zegoAppId = builder.zegoAppId;
        this.zegoAppKey = builder.zegoAppKey;
        this.neteaseAppKey = builder.neteaseAppKey;
        this.testEnv = builder.testEnv;
        this.enableRegion = builder.enableRegion;
        this.usePcOpenId = builder.usePcOpenId;
        this.callback = builder.callback;
    }

    /**
     * Only twelve fields have fluent setters; callback, authBuffer, usePcOpenId,
     * enableComposeOpenId and liveType are set by assigning the public fields directly.
     */
    public static class Builder {
        public InitCallback callback;
        public int defaultSdkType;
        public boolean enableRegion;
        public String neteaseAppKey;
        public String rtcAppId;
        public int serviceAppId;
        public boolean testEnv;
        public long uid;
        public boolean usePcOpenId;
        public String tmgAppId;
        public byte[] authBuffer;
        public String tmgAppKey;
        public String tmgAccountType;
        public String zegoAppId;
        public String zegoAppKey;
        public boolean enableComposeOpenId = true;
        public int liveType = 3;

        public Builder setUid(long uid) {
            this.uid = uid;
            return this;
        }

        public Builder setTmgAppId(String appId) {
            this.tmgAppId = appId;
            return this;
        }

        public Builder setTmgAppKey(String appKey) {
            this.tmgAppKey = appKey;
            return this;
        }

        public Builder setDefaultSdkType(int type) {
            this.defaultSdkType = type;
            return this;
        }

        public Builder setServiceAppId(int serviceAppId) {
            this.serviceAppId = serviceAppId;
            return this;
        }

        public Builder setRtcAppId(String appId) {
            this.rtcAppId = appId;
            return this;
        }

        public Builder setTmgAccountType(String tmgAccountType) {
            this.tmgAccountType = tmgAccountType;
            return this;
        }

        public Builder setZegoAppId(String zegoAppId) {
            this.zegoAppId = zegoAppId;
            return this;
        }

        public Builder setZegoAppKey(String zegoAppKey) {
            this.zegoAppKey = zegoAppKey;
            return this;
        }

        public Builder setNeteaseAppKey(String appKey) {
            this.neteaseAppKey = appKey;
            return this;
        }

        public Builder setTestEnv(boolean test) {
            this.testEnv = test;
            return this;
        }

        public Builder setEnableRegion(boolean enableRegion) {
            this.enableRegion = enableRegion;
            return this;
        }

        /**
         * Checks run in order and the first failure throws a RuntimeException. For example, uid 5,
         * serviceAppId 0 and defaultSdkType 0 pass the first two checks and fail on the third.
         */
        public LiveConfig build() {
            if (this.uid <= 0) {
                throw new RuntimeException("you must set the right uid in dylive");
            } else if (this.serviceAppId < 0) {
                throw new RuntimeException("you must set the right serviceAppId in dylive，refer to LiveConstant");
            } else if (this.defaultSdkType > 0) {
                return new LiveConfig(this);
            } else {
                throw new RuntimeException("you must set the defaultSdkType in dylive，refer to LiveConstant.LIVE_VST_AGORA");
            }
        }
    }
}
