package com.telriren.android;

import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.TreeMap;

public final class DisplayChangeListener implements DisplayManager.DisplayListener {

    public final DisplayManager displayManager;
    /**
     * Keyed by autoboxed display id and kept in ascending id order.
     */
    public final TreeMap displayInfos = new TreeMap();

    public DisplayChangeListener(DisplayManager displayManager) {
        this.displayManager = displayManager;
    }

    @Override
    public final void onDisplayAdded(int displayId) {
        updateDisplay(displayId, true);
    }

    @Override
    public final void onDisplayChanged(int displayId) {
        updateDisplay(displayId, true);
    }

    @Override
    public final void onDisplayRemoved(int displayId) {
        updateDisplay(displayId, false);
    }

    /**
     * When create is true, the entry for displayId is added or refreshed. When false, it is
     * dropped. All of this runs under DisplayMonitor.lock.
     */
    public final void updateDisplay(int displayId, boolean create) {
        try {
            synchronized (DisplayMonitor.lock) {
                // Callbacks reaching a listener that is no longer the current instance are
                // ignored.
                if (DisplayMonitor.instance != this) {
                    return;
                }
                // Once no listeners remain, the monitor unregisters itself instead of tracking
                // further.
                if (DisplayMonitor.listeners.isEmpty()) {
                    DisplayMonitor.unregister();
                    return;
                }
                if (create) {
                    DisplayInfo info = (DisplayInfo) displayInfos.get(displayId);
                    // The entry is stored before getDisplay, so a display that returns null still
                    // keeps an unfilled entry.
                    if (info == null) {
                        info = new DisplayInfo(displayId);
                        displayInfos.put(displayId, info);
                    }
                    try {
                        Display display = displayManager.getDisplay(displayId);
                        if (display != null) {
                            DisplayInfo.update(info, display);
                        }
                    } catch (Throwable ignored) {
                    }
                } else {
                    displayInfos.remove(displayId);
                }
            }
        } catch (Throwable ignored) {
        }
    }
}
