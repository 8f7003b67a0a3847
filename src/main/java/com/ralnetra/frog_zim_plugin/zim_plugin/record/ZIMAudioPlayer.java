/*
 * A process-wide singleton that records AAC audio into MPEG-4 files and plays sound files through
 * MediaPlayer. Recording and playback each keep one active object and one pending callback.
 * finishRecord and finishPlay release the object, clear the callback field and only then call the
 * callback, so each callback is heard once. A main-thread Handler ends a recording when its time
 * limit runs out.
 */
package com.ralnetra.frog_zim_plugin.zim_plugin.record;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.dalvenix.core.log.L;

import java.io.File;

/** Records voice messages from the microphone and plays them back, one at a time. */
public class ZIMAudioPlayer {
    private static final ZIMAudioPlayer instance = new ZIMAudioPlayer();

    public interface OnCompletionListener {
        void onCompletion(boolean success, boolean stopped);
    }

    public interface RecordCallback {
        void onRecordFinish(boolean success, boolean exceedMaxDuration);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaRecorder recorder;
    private RecordCallback recordCallback;
    private long recordStart;
    private String path;
    private int duration;
    private MediaPlayer player;
    private OnCompletionListener playListener;
    /**
     * A single instance, so removeCallbacks in finishRecord cancels exactly the pending timeout.
     */
    private final Runnable maxDurationReached = () -> finishRecord(true);

    public static ZIMAudioPlayer getInstance() {
        return instance;
    }

    /** The last recording's file. */
    public String getPath() {
        return path;
    }

    /** The last recording's length in seconds. */
    public int getDuration() {
        return duration;
    }

    /** Records into recordDir until stopRecord, or until maxSeconds have passed. */
    public void startRecord(int maxSeconds, String recordDir, RecordCallback callback) {
        // A recording still running is ended first, and its callback is told exceedMaxDuration
        // false.
        if (recorder != null) {
            finishRecord(false);
        }
        File dir = new File(recordDir == null ? "" : recordDir);
        dir.mkdirs();
        // The file is named by the current time in milliseconds, so each recording gets a new file
        // in the directory.
        path = new File(dir, "record_" + System.currentTimeMillis() + ".m4a").getAbsolutePath();
        duration = 0;
        recordCallback = callback;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(path);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            L.error("ZIMAudioPlayer", "startRecord failed: %s", e.toString());
            // The failed recorder is released and the fields are cleared, so stopRecord finds
            // nothing to stop.
            recorder.release();
            recorder = null;
            recordCallback = null;
            callback.onRecordFinish(false, false);
            return;
        }
        recordStart = SystemClock.elapsedRealtime();
        // Multiplying by 1000L keeps the product a long, so a large maxSeconds cannot overflow
        // int.
        handler.postDelayed(maxDurationReached, maxSeconds * 1000L);
    }

    public void stopRecord() {
        if (recorder != null) {
            finishRecord(false);
        }
    }

    private void finishRecord(boolean exceedMaxDuration) {
        handler.removeCallbacks(maxDurationReached);
        boolean success = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured, for
            // example when stop comes right after start; the recording is then reported with
            // success false.
            recorder.stop();
        } catch (RuntimeException e) {
            success = false;
        }
        recorder.release();
        recorder = null;
        // Elapsed time since start, rounded to whole seconds: 2600 ms gives 3, and 2400 ms gives
        // 2.
        duration = (int) Math.round((SystemClock.elapsedRealtime() - recordStart) / 1000.0);
        // Cleared before the call, so a startRecord made from inside the callback keeps its own
        // callback.
        RecordCallback callback = recordCallback;
        recordCallback = null;
        if (callback != null) {
            callback.onRecordFinish(success, exceedMaxDuration);
        }
    }

    /** Plays the file; the listener hears once, when it ends or fails or stopPlay ends it. */
    public void startPlay(String soundPath, OnCompletionListener listener) {
        // Ends any current playback first, and that playback's listener hears stopped true.
        stopPlay();
        playListener = listener;
        player = new MediaPlayer();
        // A natural end reports success true and stopped false.
        player.setOnCompletionListener(mp -> finishPlay(true, false));
        try {
            player.setDataSource(soundPath);
            player.prepare();
            player.start();
        } catch (Exception e) {
            L.error("ZIMAudioPlayer", "startPlay failed: %s", e.toString());
            // Releases the half-set-up player and tells the listener success false, stopped false.
            finishPlay(false, false);
        }
    }

    public void stopPlay() {
        if (player != null) {
            finishPlay(false, true);
        }
    }

    private void finishPlay(boolean success, boolean stopped) {
        if (player != null) {
            player.release();
            player = null;
        }
        OnCompletionListener listener = playListener;
        playListener = null;
        if (listener != null) {
            listener.onCompletion(success, stopped);
        }
    }
}
