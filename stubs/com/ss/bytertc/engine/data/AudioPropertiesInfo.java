// Stand-in for the Volcengine RTC SDK (AudioPropertiesInfo).
package com.ss.bytertc.engine.data;

public class AudioPropertiesInfo {
    public int linearVolume;

    @Override
    public String toString() {
        return "linearVolume=" + linearVolume;
    }
}
