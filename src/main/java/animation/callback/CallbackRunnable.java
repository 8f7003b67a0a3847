/*
 * Runnable that calls the callback's onComplete when built with what 0 and onStart for any other
 * value, and does nothing when the callback is null. AnimListener posts these to a handler.
 */
package animation.callback;

import bv.PlayerCallback;

public final class CallbackRunnable implements Runnable 
{
  public final int what;
  public final PlayerCallback callback;

  public CallbackRunnable(PlayerCallback paramPlayerCallback, int msgId) {
    what = msgId;
    callback = paramPlayerCallback;
  }

  @Override
  public final void run()
  {
    switch (what)
    {
    case 0:
      if (callback != null) {
        callback.onComplete();
      }
      break;
    default:
      if (callback != null) {
        callback.onStart();
      }
      break;
    }
  }
}
