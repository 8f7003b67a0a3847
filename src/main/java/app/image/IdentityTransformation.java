/*
 * ResourceTransformer that leaves resources untouched: transform returns the given payload as is,
 * ignoring context and sizes, and adds nothing to the digest.
 */
package app.image;

import android.content.Context;

import java.security.MessageDigest;

import app.imaging.ResourceTransformer;

import resource.Payload;

public final class IdentityTransformation implements ResourceTransformer {
    /**
     * It has no state, so one shared instance serves every caller.
     */
    public static final IdentityTransformation INSTANCE = new IdentityTransformation();

    @Override
    public final void updateDigest(final MessageDigest messageDigest) {
        // Nothing to update.
    }

    @Override
    public final Payload transform(final Context context, final Payload payload, final int outWidth, final int outHeight) {
        return payload;
    }
}
