/*
 * Single-method callback that is handed one Bundle as its result.
 */
package analytics;

import android.os.Bundle;

public abstract interface BundleCallback
{
  public abstract void onResult(Bundle bundle);
}
