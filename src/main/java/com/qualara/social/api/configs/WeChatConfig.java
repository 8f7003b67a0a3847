/*
 * Mutable WeChat login settings with chained setters. appId and secret start null and must be set
 * by the caller, while state and scope have defaults.
 */
package com.qualara.social.api.configs;

public class WeChatConfig {

    public String  appId;
    public String  secret;
    public String  state  = "";
    public String  scope  = "snsapi_userinfo";

    public WeChatConfig() {}

    public String  getAppId() {   return appId; }
    public String  getScope() {   return scope; }
    public String  getSecret() {   return secret; }
    public String  getState() {   return state; }

    public WeChatConfig setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    /**
     * Setters accept any value, including null, without checking it, and return this for chaining.
     */
    public WeChatConfig setScope(String scope) {
        this.scope = scope;
        return this;
    }

    public WeChatConfig setSecret(String secret) {
        this.secret = secret;
        return this;
    }

    public WeChatConfig setState(String state) {
        this.state = state;
        return this;
    }
}
