// Stand-in for the Volcengine RTC SDK (RTCRoomConfig).
package com.ss.bytertc.engine;

import com.ss.bytertc.engine.type.ChannelProfile;

public class RTCRoomConfig {
    public RTCRoomConfig(ChannelProfile profile, boolean autoSubscribeAudio, boolean autoSubscribeVideo, boolean autoPublish) {
    }
}
