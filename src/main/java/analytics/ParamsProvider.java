/*
 * Supplies two Bundles on request, one through getBundle and one through getParameters.
 */
package analytics;

import android.os.Bundle;

public abstract interface ParamsProvider
{
  public abstract Bundle getBundle();
  
  public abstract Bundle getParameters();
}
