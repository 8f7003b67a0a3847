/*
 * Reports a native playback error. It logs the what and extra codes with the trace id, records a
 * failure snapshot and cancels the pending watchdog. It then passes the codes as a message to
 * playerCallback.onError, with null as the second argument.
 */
package video.player;

import android.media.MediaPlayer;

import com.tencent.qgame.animplayer.util.ALog;

/**
 * 播放出错回调；永远返回 true 表示已消费错误，抑制
 * MediaPlayer 在错误未被处理时触发的 onCompletion（否则会被当作播放结束）。
 */
public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {
    public final VideoSurfaceView videoView;

    public PlayerErrorListener(VideoSurfaceView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        ALog.INSTANCE.e("MxVideoView", "traceId=" + videoView.traceId + " event=error what=" + what + " extra=" + extra);
        videoView.logState("finish:nativeFailure");
        videoView.cancelPendingTimeout();
        if (videoView.playerCallback != null) {
            videoView.playerCallback.onError("MediaPlayer what=" + what + " extra=" + extra, null);
        }
        return true;
    }
}
