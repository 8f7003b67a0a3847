/*
 * Adapts the animation player's listener events to a PlayerCallback by posting each call to the
 * host's handler, so the callback runs on that handler's thread. Start and complete go through
 * CallbackRunnable, while failures and per-frame renders use a_2 runnables. Prepare and destroy
 * are ignored, and events are dropped when the host has no handler.
 */
package animation.callback;

import android.os.Handler;

import bv.PlayerCallback;
import ly.VapPlayer;

import com.tencent.qgame.animplayer.AnimConfig;
import com.tencent.qgame.animplayer.inter.IAnimListener;

public final class AnimListener implements IAnimListener
{
  public final PlayerCallback callback;
  public final VapPlayer host;
    
  public AnimListener(VapPlayer paramVapAnimView, PlayerCallback paramPlayerCallback) {
    host = paramVapAnimView;
    callback = paramPlayerCallback;
  }
    
  @Override
  public final boolean onVideoConfigReady(AnimConfig paramAnimConfig) {
    // Deciding whether the config is ready is left to the interface's default implementation.
    return IAnimListener.DefaultImpls.onVideoConfigReady(this, paramAnimConfig);
  }
    
  @Override
  public final void onVideoStart() {
    // The handler is read again on every event, so a handler set or cleared on the host later
    // takes effect right away.
    Handler localHandler = (Handler)host.handler;
    if (localHandler != null) {
      localHandler.post(new CallbackRunnable(callback, 1));
    }
  }
    
  @Override
  public final void onFailed(int errorType, String errorMsg) {
    Handler localHandler = (Handler)host.handler;
    if (localHandler != null) {
      localHandler.post(new com.tencent.qgame.animplayer.a_2(callback, errorType, errorMsg, 4));
    }
  }
    
  @Override
  public final void onVideoRender(int frameIndex, AnimConfig paramAnimConfig) {
    Handler localHandler = (Handler)host.handler;
    if (localHandler != null) {
      localHandler.post(new com.tencent.qgame.animplayer.a_2(paramAnimConfig, callback, frameIndex));
    }
  }
    
  @Override
  public final void onVideoComplete() {
    Handler localHandler = (Handler)host.handler;
    if (localHandler != null) {
      localHandler.post(new CallbackRunnable(callback, 0));
    }
  }
    
  @Override
  public final void onVideoDestroy() {}
    
  @Override
  public final void onVideoPrepare() {}
}
