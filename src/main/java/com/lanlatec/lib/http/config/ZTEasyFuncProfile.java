/*
 * Connection settings that ZTEasyFunction joins into its request URL; the defaults give HTTPS on
 * port 443 with the /proxycommon path and an empty host.
 */
package com.lanlatec.lib.http.config;

public class ZTEasyFuncProfile {
    public String cgiPath = "/proxycommon";
    public String host = "";
    public int port = 443;
    public String scheme = "https";

    public String getCGIPath() {
        return this.cgiPath;
    }

    public String getHost() {
        return this.host;
    }

    public int getPort() {
        return this.port;
    }

    public String getScheme() {
        return this.scheme;
    }
}
