/*
 * Logs each native info event's what and extra codes with the view's trace id, and leaves the
 * player and view untouched.
 */
package video.player;

import android.media.MediaPlayer;

import com.tencent.qgame.animplayer.util.ALog;

/**
 * MediaPlayer native 事件 info 回调，
 * 仅用于诊断。不改 state、不发业务回调、不消费事件。
 */
public final class PlayerInfoListener implements MediaPlayer.OnInfoListener {
    public final VideoSurfaceView videoView;

    public PlayerInfoListener(VideoSurfaceView videoView) {
        this.videoView = videoView;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        ALog.INSTANCE.i("MxVideoView", "traceId=" + videoView.traceId + " event=info what=" + what + " extra=" + extra);
        return false; // 不消费，保留 MediaPlayer 默认处理
    }
}
