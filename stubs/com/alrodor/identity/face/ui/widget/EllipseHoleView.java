// Stand-in for the identity SDK's face-frame view (com.alrodor.identity.face.ui.widget.EllipseHoleView): progress/max, step period x over handler y.
package com.alrodor.identity.face.ui.widget;

import android.os.Handler;
import android.os.Looper;

public class EllipseHoleView {
    public int progress;
    public int max = 100;
    /** Total animation time in ms. */
    public int x;
    public Handler y = new Handler(Looper.getMainLooper());
}
