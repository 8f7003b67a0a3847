/*
 * Applies the platform's default hostname verifier to the stored host, not to the host the
 * connection requested. Two verifiers count as equal only when both hold the same non-empty host.
 */
package net.cymera;

import android.text.TextUtils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class DelegatingHostVerifier implements HostnameVerifier {
    public String host;

    @Override
    public final boolean equals(Object obj) {
        String expectedHost = this.host;
        // A null or empty host makes equals false for any argument, even the same instance.
        if (TextUtils.isEmpty(expectedHost) || !(obj instanceof DelegatingHostVerifier)) {
            return false;
        }

        String otherExpectedHost = ((DelegatingHostVerifier) obj).host;
        if (TextUtils.isEmpty(otherExpectedHost)) {
            return false;
        }

        return expectedHost.equals(otherExpectedHost);
    }

    /** Checks the session against the configured host instead of the requested hostname. */
    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // host must be set before verify runs, since it replaces the hostname passed in.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(this.host, session);
    }
}
