// Stand-in for AndroidX ResourcesCompat's font loading (renamed l2.FontResources): loads font resources through Resources.getFont and caches them by id.
package l2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;

import java.util.concurrent.ConcurrentHashMap;

public final class FontResources {
    public static final ThreadLocal typedValueCache = new ThreadLocal();
    private static final ConcurrentHashMap<Integer, Typeface> CACHE = new ConcurrentHashMap<>();

    public static Typeface getFont(Context context, int id) throws Resources.NotFoundException {
        if (context.isRestricted()) {
            return null;
        }
        return loadFont(context, id, new TypedValue(), 0, null, false, false);
    }

    /** Cached-only asks answer null for a font not loaded yet; a missing id throws NotFoundException. */
    public static Typeface loadFont(Context context, int id, TypedValue value, int style, FontLoadCallback callback,
            boolean fromLayoutInflater, boolean cachedOnly) {
        Typeface cached = CACHE.get(id);
        if (cached != null) {
            if (callback != null) {
                callback.callbackSuccessAsync(cached);
            }
            return cached;
        }
        if (cachedOnly) {
            return null;
        }
        Resources resources = context.getResources();
        resources.getValue(id, value, true);
        Typeface typeface;
        try {
            typeface = resources.getFont(id);
        } catch (RuntimeException e) {
            if (callback != null) {
                callback.failAsync(-3);
            }
            return null;
        }
        if (typeface == null) {
            if (callback != null) {
                callback.failAsync(-3);
            }
            return null;
        }
        CACHE.put(id, typeface);
        if (callback != null) {
            callback.callbackSuccessAsync(typeface);
        }
        return typeface;
    }
}
