/*
 * Callback that receives a result Bundle and a RequestError together in one call.
 */
package analytics;

import android.os.Bundle;

import app.analytics.RequestError;

public abstract interface BundleResultCallback
{
  public abstract void onBundleResult(Bundle bundle, RequestError error);
}
