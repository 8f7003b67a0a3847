// Stand-in for the Volcengine RTC SDK (RemoteAudioPropertiesInfo).
package com.ss.bytertc.engine.data;

public class RemoteAudioPropertiesInfo {
    public RemoteStreamKey streamKey;
    public AudioPropertiesInfo audioPropertiesInfo = new AudioPropertiesInfo();
}
