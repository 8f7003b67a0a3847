// Stand-in for Material's TextAppearanceFontCallback (renamed yh.ResultKt): told when a text appearance's font has loaded or failed.
package yh;

import android.graphics.Typeface;

public abstract class ResultKt {
    public abstract void onFontFailed(int reason);

    public abstract void onFontLoaded(Typeface typeface, boolean fromCache);
}
