// Stand-in for the Volcengine RTC SDK (ChannelProfile).
package com.ss.bytertc.engine.type;

public enum ChannelProfile {
    CHANNEL_PROFILE_CHAT_ROOM
}
