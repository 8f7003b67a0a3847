/*
 * Reads text-appearance attributes from a style resource and applies them to a TextPaint,
 * resolving the font on the way. font and fontLoaded are shared state. ensureTypeface fills font
 * from the family name or a generic family. loadFont resolves the font resource synchronously,
 * once. loadFontAsync uses a cached font or starts a load whose FontRequestCallback writes font
 * back. updateDrawState sets color and shadow after updateMeasureState has set typeface, size and
 * spacing.
 */
package font.text;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;

import com.google.android.material.R$styleable;

import l2.FontLoadCallback;
import l2.FontResources;
import p2.TypefaceAdjuster;
import xo.ResourceUtils;

import yh.ResultKt;

public final class TextAppearance
{
  public Typeface font;
  /**
   * Once true, loadFont returns font without retrying the resource, and loadFontAsync reports font
   * immediately.
   */
  public boolean fontLoaded = false;
  public final String fontFamilyName;
  public final int fontResId;
  public final int fontType;
  public final int textStyle;
  public float textSize;
  public final boolean hasLetterSpacing;
  public final float letterSpacing;
  public final ColorStateList shadowColor;
  public final float shadowDx;
  public final float shadowDy;
  public final float shadowRadius;
  public final ColorStateList textColor;
	
  public TextAppearance(Context context, int resId) {
    // Indexes are positions in the styleable arrays and must match their declared order. fontType
    // defaults to 1, which ensureTypeface maps to SANS_SERIF.
    TypedArray a = context.obtainStyledAttributes(resId, R$styleable.C);
    textSize = a.getDimension(0, 0.0F);
    textColor = ResourceUtils.getColorStateList(context, a, 3);
    ResourceUtils.getColorStateList(context, a, 4);
    ResourceUtils.getColorStateList(context, a, 5);
    textStyle = a.getInt(2, 0);
    fontType = a.getInt(1, 1);
    // Index 12 takes priority as the font source; index 10 supplies both the resource id and the
    // family name only when 12 is absent.
    int fontId = 12;
    if (!a.hasValue(12)) {
      fontId = 10;
    }
    fontResId = a.getResourceId(fontId, 0);
    fontFamilyName = a.getString(fontId);
    a.getBoolean(14, false);
    shadowColor = ResourceUtils.getColorStateList(context, a, 6);
    shadowDx = a.getFloat(7, 0.0F);
    shadowDy = a.getFloat(8, 0.0F);
    shadowRadius = a.getFloat(9, 0.0F);
    // Each TypedArray is recycled before the next one is obtained, as the platform expects once
    // reading is done.
    a.recycle();
    a = context.obtainStyledAttributes(resId, R$styleable.t);
    hasLetterSpacing = a.hasValue(0);
    letterSpacing = a.getFloat(0, 0.0F);
    a.recycle();
  }
    
  /**
   * Fills font only while it is null, first from the family name and then from the generic family
   * selected by fontType.
   */
  public final void ensureTypeface() {
    Typeface typeface = font;
    int textStyle = this.textStyle;
    if (typeface == null)
    {
      String str = fontFamilyName;
      if (str != null) {
        font = Typeface.create(str, textStyle);
      }
    }
    if (font == null)
    {
      // fontType 1 gives SANS_SERIF, 2 SERIF, 3 MONOSPACE and any other value DEFAULT; for
      // example, fontType 3 with textStyle 1 yields bold monospace.
      switch (fontType)
      {
      default:
        typeface = Typeface.DEFAULT;
        break;
      case 3:
        typeface = Typeface.MONOSPACE;
        break;
      case 2:
        typeface = Typeface.SERIF;
        break;
      case 1:
        typeface = Typeface.SANS_SERIF;
      }
      font = Typeface.create(typeface, textStyle);
    }
  }
   
  /**
   * Tries the resource lookup at most once, because fontLoaded is set after success or any caught
   * failure. A restricted context skips the lookup and goes straight to ensureTypeface.
   */
  public final Typeface loadFont(Context context) {
    if (!fontLoaded) {
      if (!context.isRestricted()) {
        try
        {
          Typeface typeface = FontResources.getFont(context, fontResId);
          font = typeface;
          if (typeface != null) {
            font = Typeface.create(typeface, textStyle);
          }
        }
        catch (UnsupportedOperationException ignored) {}
        catch (Resources.NotFoundException e) {}
        catch (Exception e)
        {
          Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
        }
      }
      // Runs on every path, including after a caught exception, so a fallback is in place before
      // fontLoaded is set.
      ensureTypeface();
      fontLoaded = true;
    }
    return font;
  }
    
  /**
   * Calls onFontLoaded(font, true) right away when the font is cached, has no resource id or is
   * already loaded. Otherwise it hands a FontRequestCallback to the loader, which updates this
   * object and calls back later.
   */
  public final void loadFontAsync(Context context, ResultKt callback) {
    if (isFontCached(context)) {
      loadFont(context);
    } else {
      ensureTypeface();
    }
    // With no font resource there is nothing to fetch, so the typeface from ensureTypeface is
    // final.
    if (fontResId == 0) {
      fontLoaded = true;
    }
    if (fontLoaded)
    {
      callback.onFontLoaded(font, true);
    }
    else
    {
      try
      {
        FontLoadCallback request = new FontRequestCallback(this, callback);
        ThreadLocal cache = FontResources.typedValueCache;
        if (context.isRestricted()) {
          // A restricted context is not asked to load; the request is failed with code -4 instead.
          request.failAsync(-4);
          return;
        }
        FontResources.loadFont(context, fontResId, new TypedValue(), 0, request, false, false);
      }
      catch (Resources.NotFoundException e)
      {
        fontLoaded = true;
        callback.onFontFailed(1);
      }
      catch (Exception e)
      {
        Log.d("TextAppearance", "Error loading font " + fontFamilyName, e);
        fontLoaded = true;
        callback.onFontFailed(-3);
      }
    }
  }
    
  /**
   * Asks the loader with a null callback and returns true only if it hands back a typeface at
   * once; a zero resource id or a restricted context gives false.
   */
  public final boolean isFontCached(Context context) {
    Typeface cached = null;
    if (fontResId != 0) {
      ThreadLocal cache = FontResources.typedValueCache;
      if (!context.isRestricted()) {
        cached = FontResources.loadFont(context, fontResId, new TypedValue(), 0, null, false, true);
      }
    }
    return cached != null;
  }
    
  public final void updateDrawState(Context context, TextPaint paint, ResultKt fontCallback) {
    updateMeasureState(context, paint, fontCallback);
    // Without textColor the paint gets -16777216, which is Color.BLACK; without shadowColor the
    // shadow color is 0.
    paint.setColor(textColor != null ? textColor.getColorForState(paint.drawableState, textColor.getDefaultColor()) : -16777216);
    paint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor != null ? shadowColor.getColorForState(paint.drawableState, shadowColor.getDefaultColor()) : 0);
  }
    
  /**
   * A cached font is applied at once. Otherwise the current fallback is applied now, and a
   * FallbackFontCallback applies the loaded font to the same paint later.
   */
  public final void updateMeasureState(Context context, TextPaint textPaint, ResultKt callback) {
    if (isFontCached(context)) {
      applyToPaint(context, textPaint, loadFont(context));
    } else {
      ensureTypeface();
      applyToPaint(context, textPaint, font);
      loadFontAsync(context, new FallbackFontCallback(this, context, textPaint, callback));
    }
  }
    
  public final void applyToPaint(Context context, TextPaint textPaint, Typeface typeface) {
    // TypefaceAdjuster may return a replacement for the current configuration, and null keeps the
    // given typeface.
    Typeface adjusted = TypefaceAdjuster.adjust(context.getResources().getConfiguration(), typeface);
    if (adjusted != null) {
      typeface = adjusted;
    }
    textPaint.setTypeface(typeface);
    // style bits requested but not provided by the typeface are faked
    int fakeStyles = (typeface.getStyle() ^ 0xFFFFFFFF) & textStyle;
    // For example, textStyle 3 with a typeface of style 1 gives fakeStyles 2, so bold comes from
    // the typeface and italic is faked with a -0.25 skew.
    textPaint.setFakeBoldText((fakeStyles & 0x1) != 0);
    textPaint.setTextSkewX((fakeStyles & 0x2) != 0 ? -0.25F : 0.0F);
    textPaint.setTextSize(textSize);
    // Letter spacing is set only when the style declared it, so an unset style leaves the paint's
    // spacing unchanged.
    if (hasLetterSpacing) {
      textPaint.setLetterSpacing(letterSpacing);
    }
  }
}
