/*
 * Font callback that wraps another one. On success it first applies the typeface to the stored
 * paint through TextAppearance.applyToPaint, then passes the result on; on failure it only
 * forwards the code. updateMeasureState creates it so that a paint first set up with a fallback
 * font gets the loaded font later.
 */
package font.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;

import yh.ResultKt;

public final class FallbackFontCallback extends ResultKt
{
  public final Context context;
  public final TextAppearance appearance;
  public final ResultKt callback;
  public final TextPaint paint;
    
  public FallbackFontCallback(TextAppearance paramTextAppearance, Context paramContext, TextPaint paramTextPaint, ResultKt paramResultKt) {
    appearance = paramTextAppearance;
    context = paramContext;
    paint = paramTextPaint;
    callback = paramResultKt;
  }
    
  @Override
  public final void onFontFailed(int paramInt) {
    callback.onFontFailed(paramInt);
  }
    
  @Override
  public final void onFontLoaded(Typeface paramTypeface, boolean paramBoolean) {
    TextAppearance textAppearance = appearance;
    Context context = this.context;
    TextPaint paint = this.paint;
    textAppearance.applyToPaint(context, paint, paramTypeface);
    callback.onFontLoaded(paramTypeface, paramBoolean);
  }
}
