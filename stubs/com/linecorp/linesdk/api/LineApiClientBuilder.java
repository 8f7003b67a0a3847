// Stand-in for the LINE SDK's LineApiClientBuilder (an AAR): builds a client for a channel id and API base URI.
package com.linecorp.linesdk.api;

import android.content.Context;
import android.net.Uri;
import lineapi.ApiClient;

public class LineApiClientBuilder {
    private final Context context;
    private final String channelId;
    private Uri apiBaseUri;

    public LineApiClientBuilder(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
    }

    public LineApiClientBuilder apiBaseUri(Uri uri) {
        this.apiBaseUri = uri;
        return this;
    }

    public ApiClient build() {
        final String channel = channelId;
        final Uri base = apiBaseUri;
        return new ApiClient() {
            @Override
            public String toString() {
                return "LineApiClient{" + channel + ", " + base + "}";
            }
        };
    }
}
