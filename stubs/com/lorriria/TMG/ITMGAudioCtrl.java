// Stand-in for the Tencent GME audio control (AAR): keeps the device switches, speaker volume and audio blacklist, recording each call.
package com.lorriria.TMG;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Every call only records itself and sets a field, returning 0 whatever the engine's state or
 * argument, where GME's real control reports failures through nonzero error codes.
 */
public class ITMGAudioCtrl {
    public final Set<String> audioBlackList = new LinkedHashSet<>();
    public boolean audioSend;
    public boolean audioRecv;
    public boolean captureDevice;
    public boolean playDevice;
    public boolean speaker;
    public boolean loopBack;
    public int speakerVolume = 100;
    public boolean trackingVolume;

    public int SetSpeakerVolume(int volume) { ITMGContext.record("SetSpeakerVolume", volume); speakerVolume = volume; return 0; }
    public int TrackingVolume(float interval) { ITMGContext.record("TrackingVolume", interval); trackingVolume = true; return 0; }
    public int StopTrackingVolume() { ITMGContext.record("StopTrackingVolume"); trackingVolume = false; return 0; }
    public int AddAudioBlackList(String openId) { ITMGContext.record("AddAudioBlackList", openId); audioBlackList.add(openId); return 0; }
    public int RemoveAudioBlackList(String openId) { ITMGContext.record("RemoveAudioBlackList", openId); audioBlackList.remove(openId); return 0; }
    public int EnableLoopBack(boolean enable) { ITMGContext.record("EnableLoopBack", enable); loopBack = enable; return 0; }
    public int EnableSpeaker(boolean enable) { ITMGContext.record("EnableSpeaker", enable); speaker = enable; return 0; }
    public int EnableAudioCaptureDevice(boolean enable) { ITMGContext.record("EnableAudioCaptureDevice", enable); captureDevice = enable; return 0; }
    public int EnableAudioPlayDevice(boolean enable) { ITMGContext.record("EnableAudioPlayDevice", enable); playDevice = enable; return 0; }
    public int EnableAudioRecv(boolean enable) { ITMGContext.record("EnableAudioRecv", enable); audioRecv = enable; return 0; }
    public int EnableAudioSend(boolean enable) { ITMGContext.record("EnableAudioSend", enable); audioSend = enable; return 0; }
}
