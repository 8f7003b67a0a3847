/*
 * Carries the result of an asynchronous font load back to a TextAppearance. On success it stores
 * the typeface, restyled with textStyle, and marks the font loaded. On failure it only marks it
 * loaded. In both cases the wrapped callback is told.
 */
package font.text;

import android.graphics.Typeface;

import yh.ResultKt;

public final class FontRequestCallback extends l2.FontLoadCallback
{
  public final ResultKt callback;
  public final TextAppearance textAppearance;
    
  public FontRequestCallback(TextAppearance paramTextAppearance, ResultKt paramResultKt) {
    textAppearance = paramTextAppearance;
    callback = paramResultKt;
  }
    
  @Override
  public final void onLoadFailed(int paramInt) {
    // Marking the font loaded on failure stops later loadFont calls from retrying the resource.
    textAppearance.fontLoaded = true;
    callback.onFontFailed(paramInt);
  }
    
  @Override
  public final void onLoaded(Typeface typeface)
  {
    TextAppearance textAppearance = this.textAppearance;
    typeface = Typeface.create(typeface, textAppearance.textStyle);
    textAppearance.font = typeface;
    textAppearance.fontLoaded = true;
    typeface = textAppearance.font;
    callback.onFontLoaded(typeface, false);
  }
}
