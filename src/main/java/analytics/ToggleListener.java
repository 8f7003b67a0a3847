/*
 * Callback that is told to switch something on or off.
 */
package analytics;

public abstract interface ToggleListener
{
  public abstract void setEnabled(boolean paramBoolean);
}
