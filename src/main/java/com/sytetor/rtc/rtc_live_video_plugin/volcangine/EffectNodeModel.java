/*
 * Serializable record of one effect setting: a key, an intensity and a type code, reachable both
 * as public fields and through getters and setters.
 */
package com.sytetor.rtc.rtc_live_video_plugin.volcangine;

import java.io.Serializable;

public class EffectNodeModel implements Serializable {
    public String key;
    public float intensity;
    public int type; //0:滤镜，1：其他

    public float getIntensity() {
        return intensity;
    }

    public String getKey() {
        return key;
    }

    public int getType() {
        return type;
    }

    /**
     * No range is enforced on intensity, and toString prints all three fields, showing a null key
     * as null.
     */
    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "EffectNodeModel{" +
                "key='" + key + '\'' +
                ", intensity=" + intensity +
                ", type=" + type +
                '}';
    }
}
