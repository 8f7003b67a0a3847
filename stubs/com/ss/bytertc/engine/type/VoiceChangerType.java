// Stand-in for the Volcengine RTC SDK (VoiceChangerType).
package com.ss.bytertc.engine.type;

public enum VoiceChangerType {
    VOICE_CHANGER_ORIGINAL, VOICE_CHANGER_GIANT, VOICE_CHANGER_CHIPMUNK, VOICE_CHANGER_MINIONST, VOICE_CHANGER_VIBRATO, VOICE_CHANGER_ROBOT;

    public int value() {
        return ordinal();
    }
}
