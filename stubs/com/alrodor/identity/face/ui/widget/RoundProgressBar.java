// Stand-in for the identity SDK's round progress bar (com.alrodor.identity.face.ui.widget.RoundProgressBar): progress/max, step period u over handler t.
package com.alrodor.identity.face.ui.widget;

import android.os.Handler;
import android.os.Looper;

public class RoundProgressBar {
    public int progress;
    public int max = 100;
    public Handler t = new Handler(Looper.getMainLooper());
    /** Total animation time in ms. */
    public int u;
}
