/*
 * Passes a Bundle and a string key to the DispatchingHandler constructor and adds no behavior of
 * its own.
 */
package analytics;

import android.os.Bundle;

import app.dispatch5.DispatchingHandler;

public final class BundleEvent extends DispatchingHandler
{
  public BundleEvent(Bundle params, String key)
  {
    super(params, key);
  }
}
