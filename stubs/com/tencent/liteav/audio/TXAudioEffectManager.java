// Stand-in for Tencent TRTC (TXAudioEffectManager): records music requests; positions are what was sought.
package com.tencent.liteav.audio;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TXAudioEffectManager {
    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public static class AudioMusicParam {
        public int id;
        public String path;
        public int loopCount;
        public boolean publish;
        public long startTimeMS;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    private final List<String> calls;
    private final Map<Integer, Long> positions = new HashMap<>();
    /**
     * Observers are only stored and never sent start, progress or completion events, unlike TRTC,
     * which reports playback through them.
     */
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();

    public TXAudioEffectManager(List<String> calls) {
        this.calls = calls;
    }

    public boolean startPlayMusic(AudioMusicParam param) {
        calls.add("startPlayMusic " + param.path + " loop=" + param.loopCount + " publish=" + param.publish);
        positions.put(param.id, param.startTimeMS);
        return true;
    }

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        observers.put(id, observer);
    }

    public void stopPlayMusic(int id) { calls.add("stopPlayMusic " + id); }

    public void pausePlayMusic(int id) { calls.add("pausePlayMusic " + id); }

    public void resumePlayMusic(int id) { calls.add("resumePlayMusic " + id); }

    public void setMusicPublishVolume(int id, int volume) { calls.add("setMusicPublishVolume " + volume); }

    public void setMusicPlayoutVolume(int id, int volume) { calls.add("setMusicPlayoutVolume " + volume); }

    public void setAllMusicVolume(int volume) { calls.add("setAllMusicVolume " + volume); }

    public long getMusicCurrentPosInMS(int id) {
        Long pos = positions.get(id);
        // Gives the start or last sought position, which never advances with playback, or -1 for
        // an id never started.
        return pos == null ? -1 : pos;
    }

    public void seekMusicToPosInMS(int id, int pos) {
        positions.put(id, (long) pos);
    }

    public long getMusicDurationInMS(String path) {
        // Gives 0 for any existing file rather than its length in milliseconds.
        return new java.io.File(path).exists() ? 0 : -1;
    }
}
