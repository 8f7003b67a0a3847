package com.alrodor.identity.ocr;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * The card frame of the scan screen with a scan line moving down it while scanning: a is the
 * scan-line animator, c() stops the scan.
 */
public class IdentityScanView extends View {
    public ValueAnimator a;
    public boolean stopped = true;
    public float lineY;
    private final Paint paint = new Paint();

    public IdentityScanView(Context context) {
        this(context, null);
    }

    public IdentityScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(4f);
        paint.setColor(0xFF2F80ED);
    }

    /** Starts the scan line, top to bottom, repeating every 2 s. */
    public void startScan() {
        stopped = false;
        a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(2000);
        a.setRepeatCount(ValueAnimator.INFINITE);
        a.setInterpolator(new LinearInterpolator());
        a.addUpdateListener(animation -> {
            lineY = (float) animation.getAnimatedValue() * getHeight();
            invalidate();
        });
        a.start();
    }

    public void c() {
        stopped = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!stopped) {
            canvas.drawLine(0, lineY, getWidth(), lineY, paint);
        }
    }
}
