/*
 * Handles the end of playback by replaying for another loop or finishing, decided by the view's
 * repeatCount and loopCount. Example: with repeatCount 1 and loopCount 3, the first completion
 * restarts playback (repeatCount becomes 2), the second restarts again (3), and the third
 * finishes. Finishing logs a snapshot, cancels the pending watchdog, calls onComplete, turns
 * looping off and resets both counts.
 */
package video.player;

import android.media.MediaPlayer;

import app.syvivik.PlayerCallback;
import app.syvivik.SyviVikPlatformView;
import com.ralnetra.frog_animation_player_plugin.video.VideoPlayEvent;

/**
 * 播放结束回调。
 *
 * <p>当 repeatCount &lt; loopCount 时，repeatCount 加一并重新开始播放，同时发送 onRepeat 事件；
 * 否则结束播放：记录状态、取消待执行任务、通知 playerCallback.onComplete()，
 * 然后关闭循环并把 repeatCount 与 loopCount 重置为 1。
 */
public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoSurfaceView videoView;

    public PlayerCompletionListener(VideoSurfaceView videoView) {
        this.videoView = videoView;
    }

    @Override
    public void onCompletion(MediaPlayer playerView) {
        videoView.state = PlayerState.PAUSED;
        if (videoView.repeatCount < videoView.loopCount) {
            videoView.repeatCount++;//累计重复次数
            // Restarts the same player without a new prepare; the onRepeat event is only sent when
            // the callback has a sink.
            videoView.mediaPlayer.start();

            if (null != videoView.playerCallback) {
                PlayerCallback xcb = (PlayerCallback) videoView.playerCallback;
                if (xcb.sink != null)
                    xcb.sink.success(SyviVikPlatformView.getGson(xcb.owner).toJson(new VideoPlayEvent("onRepeat")));
            }
        } else {
            videoView.logState("finish:nativeComplete");
            videoView.cancelPendingTimeout();

            // 通知播放完成
            if (null != videoView.playerCallback) {
                videoView.playerCallback.onComplete();
            }

            // 关闭循环并重置循环计数
            videoView.setLooping(false);
            // Resetting both counts to 1 means the next run plays once unless loopCount is raised
            // again.
            videoView.repeatCount = 1;
            videoView.loopCount = 1;
        }
    }
}
