/*
 * Base for protobuf calls whose static settings (appId, token provider and connection profile) are
 * read by every instance, so a change applies to all later calls. A subclass supplies the request
 * message and the function and servant names. execute hands the call to ZTNetWorkManager, which
 * posts the body built by ZTProtoParseFunction to the URL assembled from the profile.
 */
package com.lanlatec.lib.http.function;

import com.google.protobuf.nano.MessageNano;
import com.dalvenix.core.log.L;
import com.lanlatec.lib.http.ZTNetWorkManager;
import com.lanlatec.lib.http.config.ZTEasyFuncProfile;

import java.util.HashMap;
import java.util.Map;

import netclient.NetworkFactory;

public abstract class ZTEasyFunction<Req extends MessageNano, Res extends MessageNano> extends ZTProtoParseFunction<Req, Res> {
    public static String appId = "";
    public static TokenProvider tokenProvider;
    public static ZTEasyFuncProfile profile = new ZTEasyFuncProfile();
    public Req req;

    public interface TokenProvider {
        String getToken();
    }

    @Override
    public abstract String getFunctionName();

    @Override
    public abstract String getServantName();

    public ZTEasyFunction(Req req2) {
        this.req = req2;
    }

    public void execute() {
        String reqInfo = getReq().toString();
        // The request's text form is cut to its first tenth plus "..."; a 200-character string
        // shows 20 characters.
        L.info("ZTEasyFunction", String.format("url:%s , servantObj:%s.%s，funcitonName:%s，\n headers:%s \n req:%s ", getUrl(), getServiceHost(), getServantName(), getFunctionName(), getHeaders().toString(), reqInfo.substring(0, reqInfo.length() / 10) + "..."));
        // The shared client is replaced with the factory's on every call; functionCheck builds a
        // default one only if the factory returned null.
        ZTNetWorkManager.getInstance().setHttpClient(NetworkFactory.getInstance().getHttpClient());
        ZTNetWorkManager.getInstance().functionCheck().sendRequest(this);
    }

    public static String getsAppId() {
        return appId;
    }

    public static void setsAppId(String appId2) {
        appId = appId2;
    }

    public static TokenProvider getsTokenProvider() {
        return tokenProvider;
    }

    public static void setsTokenProvider(TokenProvider tokenProvider2) {
        tokenProvider = tokenProvider2;
    }

    public static void setsProfile(ZTEasyFuncProfile profile2) {
        profile = profile2;
    }

    @Override
    public Req getReq() {
        return this.req;
    }

    @Override
    public String getContentType() {
        // Empty, so ZTNetWorkManager falls back to its multipart content type.
        return "";
    }

    @Override
    public Map<String, String> getHeaders() {
        // These entries travel inside the request packet's opt map, not as HTTP headers.
        HashMap<String, String> headerMap = new HashMap<>();
        headerMap.put("appid", getsAppId());
        return headerMap;
    }

    @Override
    public String getUrl() {
        return String.format("%s://%s:%d%s", getScheme(), getHost(), Integer.valueOf(getPort()), getCGIPath());
    }

    public String getScheme() {
        return profile.getScheme();
    }

    public Object getHost() {
        return profile.getHost();
    }

    public int getPort() {
        return profile.getPort();
    }

    public Object getCGIPath() {
        return profile.getCGIPath();
    }
}
