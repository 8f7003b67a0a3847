package com.alrodor.identity.platform;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The dots under the card guide pages: the dot of the selected page is selected.
 */
public class GuideIndicator extends LinearLayout {
    public int selectedPosition;

    public GuideIndicator(Context context) {
        this(context, null);
    }

    public GuideIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentSelectedPosition(int position) {
        selectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }
}
