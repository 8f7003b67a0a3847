/*
 * HostnameVerifier whose verdict for each TLS hostname check comes from HttpClientUtil.verify when
 * kind is 0 and from HttpReporter.isTrustedHost for any other kind; a false result rejects the
 * connection.
 */
package com.telriren.android;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLSession;

public final class HostnameVerifierDispatcher implements HostnameVerifier {
    public final int kind;

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        switch (kind) {
            case 0:
                return HttpClientUtil.verify(hostname, session);
            default:
                return HttpReporter.isTrustedHost(hostname, session);
        }
    }

    public HostnameVerifierDispatcher(int id) {
        this.kind = id;
    }
}
