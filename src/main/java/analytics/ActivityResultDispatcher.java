/*
 * Looks up a listener by request code, first in the per-instance map and then in the static shared
 * map, and hands it the result; the shared map is read under the static lock object.
 */
package analytics;

import android.content.Intent;

import app.analytics.ActivityResultHandler;
import pm.MemoryEventStore;

import java.util.HashMap;

public final class ActivityResultDispatcher implements ActivityResultHandler
{
  public static final HashMap globalListeners;
  public static final MemoryEventStore lock = new MemoryEventStore(24);
  public final HashMap listeners;
  
  static {
    globalListeners = new HashMap();
  }
  
  public ActivityResultDispatcher()
  {
    listeners = new HashMap();
  }
  
  /**
   * Returns the listener's own answer, or false when neither map has an entry; an instance
   * listener shadows a global one registered under the same code.
   */
  public final boolean dispatchActivityResult(int requestCode, int resultCode, Intent data) {
    ActivityResultListener listener = (ActivityResultListener)listeners.get(requestCode);
    if (listener != null) {
      return listener.handleActivityResult(resultCode, data);
    }  
    // Only the global map read is synchronized, and the instance map is read without a lock.
    synchronized (lock) 
    {
      listener = (ActivityResultListener)globalListeners.get(requestCode);
    }
    if (listener != null) {
      return listener.handleActivityResult(resultCode, data);
    }
    return false;
  }
}
