// Stand-in for Material's R (AAR resources): the TextAppearance (C) and MaterialTextAppearance (t) styleables, over the framework attributes of the same names.
package com.google.android.material;

public final class R {
    public static final class styleable {
        public static final int[] C = {
            android.R.attr.textSize, android.R.attr.typeface, android.R.attr.textStyle, android.R.attr.textColor,
            android.R.attr.textColorHint, android.R.attr.textColorLink, android.R.attr.shadowColor,
            android.R.attr.shadowDx, android.R.attr.shadowDy, android.R.attr.shadowRadius, android.R.attr.fontFamily,
            android.R.attr.textFontWeight, android.R.attr.fontFamily, android.R.attr.fontVariationSettings,
            android.R.attr.textAllCaps, android.R.attr.textLocale
        };
        public static final int[] t = {android.R.attr.letterSpacing, android.R.attr.lineHeight};
    }
}
