package com.alrodor.identity.face.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

/**
 * The face frame of the face screen with its progress ring: progress of max, stepped over x ms in
 * all on handler y; animating while its ellipse shrinks.
 */
public class EllipseHoleView extends View {
    public int progress;
    public int max = 100;
    /** Total animation time in ms. */
    public int x;
    public Handler y = new Handler(Looper.getMainLooper());
    public volatile boolean animating;

    public EllipseHoleView(Context context) {
        this(context, null);
    }

    public EllipseHoleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
