/*
 * Adapts audio mode changes to a StepListener: each mode integer the AudioManager reports is
 * passed unchanged to onStep.
 */
package com.telriren.android;

import android.media.AudioManager;

public final class AudioModeListener implements AudioManager.OnModeChangedListener {
    public final StepListener listener;

    @Override
    public final void onModeChanged(int mode) {
        StepListener stepListener = this.listener;
        stepListener.onStep(mode);
    }

    public AudioModeListener(StepListener listener) {
        this.listener = listener;
    }
}
