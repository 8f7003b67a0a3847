/*
 * Picks at construction what happens when preparation finishes. Any type other than 0 takes the
 * second branch. Type 1 is the variant that createProgram passes to prepareVideo: it reports
 * onPrepared to the event sink and then resumes through the view, without starting the player
 * itself.
 */
package video.player;

import android.media.MediaPlayer;

import app.syvivik.PlayerCallback;
import app.syvivik.SyviVikPlatformView;
import com.ralnetra.frog_animation_player_plugin.video.VideoPlayEvent;

/**
 * prepareAsync 完成的回调：
 * <ul>
 * <li>type=0：开始播放，state 置为 STARTED，并通知 playerCallback.onStart()；</li>
 * <li>其他 type：向事件通道发送 onPrepared 事件，然后调用 resume()。</li>
 * </ul>
 */
public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final int type;

    public final VideoSurfaceView videoView;

    public PlayerPreparedListener(VideoSurfaceView videoView, int type) {
        this.type = type;
        this.videoView = videoView;
    }

    @Override
    public void onPrepared(MediaPlayer playerView) {
        switch (type) {
            case 0: {
                // The player is started before state becomes STARTED and before onStart fires, so
                // the callback sees a running player.
                videoView.mediaPlayer.start();
                videoView.state = PlayerState.STARTED;

                if (videoView.playerCallback != null) {
                    videoView.playerCallback.onStart();
                }
                break;
            }
            default: {
                if (null != videoView.playerCallback) {
                    PlayerCallback xcb = (PlayerCallback) videoView.playerCallback;
                    // The event is sent only when the callback has a sink; resume() runs either
                    // way.
                    if (xcb.sink != null)
                        xcb.sink.success(SyviVikPlatformView.getGson(xcb.owner).toJson(new VideoPlayEvent("onPrepared")));
                }

                videoView.resume();
                break;
            }
        }
    }
}
