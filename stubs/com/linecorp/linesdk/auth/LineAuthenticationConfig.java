// Stand-in for com.linecorp.linesdk.auth.LineAuthenticationConfig: library class named by TypedParcelableCreator.java and LineAuthenticationConfigFactory, only the members they use.
package com.linecorp.linesdk.auth;

import android.net.Uri;
import android.os.Parcel;

public class LineAuthenticationConfig {
    public Parcel a;
    public String channelId;
    public Uri openidDiscoveryDocumentUrl;
    public Uri apiBaseUrl;
    public Uri webLoginPageUrl;
    public boolean lineAppAuthenticationDisabled;

    public LineAuthenticationConfig(Parcel a) {
        this.a = a;
    }

    LineAuthenticationConfig(Builder builder) {
        this.channelId = builder.channelId;
        this.openidDiscoveryDocumentUrl = builder.openidDiscoveryDocumentUrl;
        this.apiBaseUrl = builder.apiBaseUrl;
        this.webLoginPageUrl = builder.webLoginPageUrl;
        this.lineAppAuthenticationDisabled = builder.lineAppAuthenticationDisabled;
    }

    public static class Builder {
        private final String channelId;
        private Uri openidDiscoveryDocumentUrl;
        private Uri apiBaseUrl;
        private Uri webLoginPageUrl;
        private boolean lineAppAuthenticationDisabled;

        /**
         * Accepts any channel id and leaves the three URLs null until set, unlike the LINE SDK's
         * Builder, which rejects an empty id and presets LINE's endpoints.
         */
        public Builder(String channelId) {
            this.channelId = channelId;
        }

        public Builder openidDiscoveryDocumentUrl(Uri uri) {
            this.openidDiscoveryDocumentUrl = uri;
            return this;
        }

        public Builder apiBaseUrl(Uri uri) {
            this.apiBaseUrl = uri;
            return this;
        }

        public Builder webLoginPageUrl(Uri uri) {
            this.webLoginPageUrl = uri;
            return this;
        }

        public Builder disableLineAppAuthentication() {
            this.lineAppAuthenticationDisabled = true;
            return this;
        }

        public LineAuthenticationConfig build() {
            return new LineAuthenticationConfig(this);
        }
    }
}
