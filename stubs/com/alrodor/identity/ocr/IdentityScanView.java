// Stand-in for the identity SDK's scan view (com.alrodor.identity.ocr.IdentityScanView): a is the scan-line animator, c() stops it.
package com.alrodor.identity.ocr;

import android.animation.ValueAnimator;

public class IdentityScanView {
    public ValueAnimator a;
    public boolean stopped;

    public void c() {
        stopped = true;
    }
}
