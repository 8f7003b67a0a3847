/*
 * Wraps another prepared callback: when preparation finishes it first marks the view PREPARED, so
 * the wrapped listener already sees that state, and then forwards the same MediaPlayer to it.
 */
package video.player;

import android.media.MediaPlayer;

/**
 * prepareAsync 完成回调的代理包装类：先将 state 置为 PREPARED，再转发给被包装的回调。
 */
public final class ChainedPreparedListener implements MediaPlayer.OnPreparedListener {
    public final VideoSurfaceView videoView;
    /** 链式 prepared 回调 */
    public final MediaPlayer.OnPreparedListener listener;

    public ChainedPreparedListener(VideoSurfaceView videoView, MediaPlayer.OnPreparedListener listener) {
        this.videoView = videoView;
        this.listener = listener;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        videoView.state = PlayerState.PREPARED;
        listener.onPrepared(mp);
    }
}
