/*
 * Callback that receives an activity's result code and data intent and returns whether it handled
 * them.
 */
package analytics;

import android.content.Intent;

public abstract interface ActivityResultListener
{
  public abstract boolean handleActivityResult(int paramInt, Intent paramIntent);
}
