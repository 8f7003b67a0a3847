package app.identity;

import android.net.Uri;
import android.os.Bundle;

/** Builds an https uri from an authority, a path and the bundle's entries as query parameters. */
public final class UriBuilder {
    private UriBuilder() {
    }

    public static Uri build(Bundle params, String authority, String path) {
        Uri.Builder builder = new Uri.Builder().scheme("https").authority(authority).path(path);
        if (params != null) {
            for (String key : params.keySet()) {
                Object value = params.get(key);
                if (value instanceof String) {
                    builder.appendQueryParameter(key, (String) value);
                }
            }
        }
        return builder.build();
    }
}
