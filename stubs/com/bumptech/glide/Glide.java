// Stand-in for Glide (an AAR): a plain image loader. with(context) gives a RequestManager whose requests read the model (http(s) URL, file: URI or path) and decode it as a Bitmap.
package com.bumptech.glide;

import android.content.Context;

public final class Glide {
    private Glide() {}

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }
}
