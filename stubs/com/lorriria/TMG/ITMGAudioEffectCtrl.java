// Stand-in for the Tencent GME accompaniment and voice-effect control (AAR): keeps the accompaniment's file, state, position and volume and the voice type; it decodes no audio (a file's length is not known).
package com.lorriria.TMG;

public class ITMGAudioEffectCtrl {
    public String accompanyPath;
    public boolean accompanyPlaying;
    public int accompanyPositionMs;
    public int accompanyVolume = 100;
    public int voiceType;

    public int StartAccompany(String path, boolean loopBack, int loopCount) {
        ITMGContext.record("StartAccompany", path, loopBack, loopCount);
        accompanyPath = path;
        accompanyPlaying = true;
        accompanyPositionMs = 0;
        return 0;
    }
    public int StopAccompany(int duckerTime) { ITMGContext.record("StopAccompany", duckerTime); accompanyPlaying = false; accompanyPath = null; return 0; }
    public int PauseAccompany() { ITMGContext.record("PauseAccompany"); accompanyPlaying = false; return 0; }
    public int ResumeAccompany() { ITMGContext.record("ResumeAccompany"); accompanyPlaying = accompanyPath != null; return 0; }
    public boolean IsAccompanyPlayEnd() { return !accompanyPlaying; }
    public long GetAccompanyFileTotalTimeByMs() { return 0; }
    public long GetAccompanyFileCurrentPlayedTimeByMs() { return accompanyPositionMs; }
    public int SetAccompanyFileCurrentPlayedTimeByMs(int timeMs) { ITMGContext.record("SetAccompanyFileCurrentPlayedTimeByMs", timeMs); accompanyPositionMs = timeMs; return 0; }
    public int SetAccompanyVolume(int volume) { ITMGContext.record("SetAccompanyVolume", volume); accompanyVolume = volume; return 0; }
    public int SetVoiceType(int type) { ITMGContext.record("SetVoiceType", type); voiceType = type; return 0; }
}
