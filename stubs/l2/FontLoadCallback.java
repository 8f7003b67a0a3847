// Stand-in for AndroidX ResourcesCompat.FontCallback (renamed l2.FontLoadCallback): font load outcomes, posted to the main thread.
package l2;

import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;

public abstract class FontLoadCallback {
    public abstract void onLoaded(Typeface typeface);

    public abstract void onLoadFailed(int reason);

    public final void callbackSuccessAsync(final Typeface typeface) {
        new Handler(Looper.getMainLooper()).post(() -> onLoaded(typeface));
    }

    public final void failAsync(final int reason) {
        new Handler(Looper.getMainLooper()).post(() -> onLoadFailed(reason));
    }
}
