// Stand-in for Tencent TRTC (TXCloudVideoView): a FrameLayout that hosts the video surface.
package com.tencent.rtmp.ui;

import android.content.Context;
import android.view.SurfaceView;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(SurfaceView surfaceView) {
        super(surfaceView.getContext());
    }

    public void addVideoView(android.view.TextureView view) {
        addView(view);
    }
}
