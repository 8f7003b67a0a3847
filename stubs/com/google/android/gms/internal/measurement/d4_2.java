// Stand-in for an obfuscated, mis-filed ContentObserver class (measurement.d4_2): variant 5 queues a changed image Uri for the screenshot detector, variant 4 hands a changed video Uri to the recording detector, each as a message on the detector's handler.
package com.google.android.gms.internal.measurement;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import app.task4.ScreenshotDetector;

public class d4_2 extends ContentObserver {
    private final Object detector;
    private final Handler handler;
    private final int variant;

    public d4_2(Object detector, Handler handler, int variant) {
        super(handler);
        this.detector = detector;
        this.handler = handler;
        this.variant = variant;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        if (uri == null) {
            return;
        }
        if (variant == 5) {
            ScreenshotDetector sd = (ScreenshotDetector) detector;
            sd.getSeen().add(uri);
            handler.sendEmptyMessage(sd.getSentinelValue());
        } else {
            handler.obtainMessage(100000003, uri).sendToTarget();
        }
    }
}
