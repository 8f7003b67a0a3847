/*
 * Holds one shared, mutable configuration with the Application and the WeChat settings. Its
 * setters return the same instance so calls can be chained.
 */
package com.qualara.social.api.configs;

import android.app.Application;

import apm.config.DefaultConfig;

public class SocialConfig {

    public Application context;

    public WeChatConfig weChatConfig;

    public SocialConfig(){
    }

    public static class Holder{
        public static final SocialConfig instance = new SocialConfig();
    }

    public static SocialConfig instance(){
        return Holder.instance;
    }

    /**
     * Returns null until setWeChatConfig has been called.
     */
    public WeChatConfig getWeChatConfig() {
        return this.weChatConfig;
    }

    public SocialConfig setContext(Application context) {
        this.context = context;
        return this;
    }

    public SocialConfig setWeChatConfig(WeChatConfig weChatConfig) {
        this.weChatConfig = weChatConfig;
        DefaultConfig.defaultPolicy.value = weChatConfig;
        return this;
    }

}
