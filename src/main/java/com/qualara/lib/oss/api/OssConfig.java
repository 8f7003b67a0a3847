/*
 * Holds the settings that the upload code reads through OssUtils.getInstance().getConfig(). It
 * covers the Application, the token server host, the storage endpoint, whether to take the
 * endpoint from each token, a test flag, a short host and a header provider. Setters return the
 * same instance, so calls can be chained before the config is passed to OssUtils.init. The config
 * is shared and mutable, and an upload may rewrite endPoint while it runs.
 */
package com.qualara.lib.oss.api;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class OssConfig {

    public String shortHost;

    public Application application;
    // 默认的sts服务器地址
    public String serverHost = "mizacommon";

    public String endPoint = "oss-cn-shenzhen.aliyuncs.com/";

    /**
     * When true, SimpleUploadTask.upload2OSSByNormal replaces endPoint with the token's server
     * endpoint, with the scheme stripped and a trailing slash added.
     */
    public boolean userServerEndPoint = false;

    public boolean testEnv;

    public OssHeaderProvider headerProvider;

    public Application getApplication() {
        return application;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getServerHost() {
        return serverHost;
    }

    public OssHeaderProvider getIOssHeaderProvider() {
        // Lazily installs a provider that returns an empty map, so callers such as the token
        // provider set in OssUtils.init never get null here.
        if (headerProvider == null) {
            headerProvider = new OssHeaderProvider() {
                @Override
                public Map<String, String> getHeaders() {
                    return new HashMap<>();
                }
            };
        }
        return headerProvider;
    }

    public boolean isTestEnv() {
        return testEnv;
    }

    public String getShortHost() {
        return shortHost;
    }

    public boolean isUserServerEndPoint() {
        return userServerEndPoint;
    }

    public interface OssHeaderProvider {
        Map<String, String> getHeaders();
    }

    public OssConfig setApplication(Application application) {
        this.application = application;
        return this;
    }

    public OssConfig setTokenServerHost(String serverHost) {
        this.serverHost = serverHost;
        return this;
    }

    public OssConfig setIOssHeaderProvider(OssHeaderProvider headerProvider) {
        this.headerProvider = headerProvider;
        return this;
    }

    public OssConfig setTestEnv(boolean testEnv) {
        this.testEnv = testEnv;
        return this;
    }

    public OssConfig setShortHost(String shortHost) {
        this.shortHost = shortHost;
        return this;
    }

    public OssConfig endPoint(String endPoint) {
        this.endPoint = endPoint;
        return this;
    }

    public OssConfig setIsUserServerEndPoint(boolean userServerEndPoint) {
        this.userServerEndPoint = userServerEndPoint;
        return this;
    }
}
