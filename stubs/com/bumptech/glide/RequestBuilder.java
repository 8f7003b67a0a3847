// Stand-in for Glide's RequestBuilder (an AAR; obfuscated members: m = listener, z = preload). Loads the model's bytes (http(s) URL, file: URI or path) and decodes them as a Bitmap; no cache.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

/**
 * Reads the model's bytes by scheme in open(), decodes them in decode(), and hands the Bitmap to
 * the listener (z) or to the future (submit).
 */
public class RequestBuilder<T> {
    private final RequestManager manager;
    private Object model;
    private RequestListener<T> listener;

    RequestBuilder(RequestManager manager) {
        this.manager = manager;
    }

    /**
     * The strategy is ignored here, since nothing is cached.
     */
    public RequestBuilder<T> diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    public RequestBuilder<T> load(Object model) {
        this.model = model;
        return this;
    }

    /** Adds a listener told of the load's end (Glide's listener(...)). */
    public RequestBuilder<T> m(RequestListener<T> listener) {
        this.listener = listener;
        return this;
    }

    /** Starts the load with nothing to draw into (Glide's preload()); the listener hears the outcome on the main thread. */
    @SuppressWarnings("unchecked")
    public Target<T> z() {
        final Target<T> target = new Target<T>() {};
        Object loaded;
        try {
            // Unlike Glide's preload, the decode runs at once on the calling thread, and only the
            // listener call is posted to the main thread. The listener's return value is ignored,
            // and the source is always REMOTE.
            loaded = decode();
        } catch (GlideException e) {
            loaded = e;
        }
        final Object outcome = loaded;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (outcome instanceof GlideException) {
                listener.onLoadFailed((GlideException) outcome, model, target, true);
            } else {
                listener.onResourceReady((T) outcome, model, target, DataSource.REMOTE, true);
            }
        });
        return target;
    }

    /** Loads on get() (Glide's submit(width, height)); Integer.MIN_VALUE keeps the original size. */
    public FutureTarget<T> submit(final int width, final int height) {
        return new FutureTarget<T>() {
            @Override
            @SuppressWarnings("unchecked")
            public T get() throws ExecutionException {
                try {
                    Bitmap bitmap = decode();
                    if (width != Integer.MIN_VALUE && height != Integer.MIN_VALUE) {
                        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                    }
                    return (T) bitmap;
                } catch (GlideException e) {
                    throw new ExecutionException(e);
                }
            }

            @Override
            public T get(long timeout, TimeUnit unit) throws ExecutionException {
                return get();
            }
        };
    }

    private Bitmap decode() throws GlideException {
        if (model == null) {
            throw new GlideException("Received null model");
        }
        String text = model.toString();
        try (InputStream in = open(text)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new GlideException("Failed to decode " + text);
            }
            return bitmap;
        } catch (IOException e) {
            throw new GlideException("Failed to load " + text + ": " + e);
        }
    }

    private InputStream open(String text) throws IOException {
        if (text.startsWith("http://") || text.startsWith("https://")) {
            HttpURLConnection connection = (HttpURLConnection) new URL(text).openConnection();
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            return connection.getInputStream();
        }
        if (text.startsWith("content://")) {
            return manager.context.getContentResolver().openInputStream(Uri.parse(text));
        }
        String path = text.startsWith("file:") ? Uri.parse(text).getPath() : text;
        return new FileInputStream(path);
    }
}
