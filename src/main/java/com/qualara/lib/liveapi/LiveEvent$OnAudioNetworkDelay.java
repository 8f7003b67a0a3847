/*
 * Event carrying a labeled audio network delay; its attribute map starts empty and the constructor
 * never fills it.
 */
package com.qualara.lib.liveapi;

import java.util.HashMap;
import java.util.Map;

public class LiveEvent$OnAudioNetworkDelay {
    public int delay;
    public String label;
    public Map<String, Long> attributes = new HashMap();

    public int getDelay() {
        return this.delay;
    }

    public LiveEvent$OnAudioNetworkDelay(String label, int delay) {
        this.label = label;
        this.delay = delay;
    }
}
