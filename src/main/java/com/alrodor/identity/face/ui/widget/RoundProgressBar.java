package com.alrodor.identity.face.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * The round progress bar of the face screen: progress of max, stepped over u ms in all on
 * handler t.
 */
public class RoundProgressBar extends View {
    public int progress;
    public int max = 100;
    public Handler t = new Handler(Looper.getMainLooper());
    /** Total animation time in ms. */
    public int u;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
