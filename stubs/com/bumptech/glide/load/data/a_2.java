// Stand-in for Glide's LocalUriFetcher (obfuscated load.data.a_2): opens a content Uri through the resolver.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

/**
 * Returns the resolver's stream for the Uri, or throws FileNotFoundException on null.
 */
public class a_2 implements e_2 {
    public final ContentResolver resolver;
    public final Uri uri;
    public final int kind;

    public a_2(ContentResolver resolver, Uri uri, int kind) {
        this.resolver = resolver;
        this.uri = uri;
        this.kind = kind;
    }

    @Override
    public Object loadData() throws java.io.IOException {
        java.io.InputStream in = resolver.openInputStream(uri);
        if (in == null) {
            throw new java.io.FileNotFoundException("InputStream is null for " + uri);
        }
        return in;
    }
}
