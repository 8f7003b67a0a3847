/*
 * Defers registering or removing an AudioModeListener on an AudioManager, so the call runs on
 * whatever thread or executor receives this Runnable; kind decides the direction.
 */
package com.telriren.android;

import android.media.AudioManager;

public final class AudioRunnable implements Runnable {
    public final int kind;

    public final AudioManager manager;

    public final AudioModeListener listener;

    @Override
    public final void run() {
        // Only kind 0 registers; every other value unregisters, so a wrong kind removes the
        // listener instead of adding it.
        switch (kind) {
            case 0: {
                AudioManager manager = this.manager;
                AudioModeListener listener = this.listener;
                SimListenerRegistrar.registerListener(manager, listener);
                return;
            }
            default: {
                AudioManager manager = this.manager;
                AudioModeListener listener = this.listener;
                SimListenerRegistrar.unregisterListener(manager, listener);
            }
        }
    }

    public AudioRunnable(AudioManager manager, AudioModeListener listener, int id) {
        this.kind = id;
        this.manager = manager;
        this.listener = listener;
    }
}
