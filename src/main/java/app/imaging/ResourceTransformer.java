/*
 * Keyed transform of a Payload toward outWidth by outHeight.
 */
package app.imaging;

import android.content.Context;

import resource.Payload;

public interface ResourceTransformer extends Key {
    Payload transform(Context context, Payload resource, int outWidth, int outHeight);
}
