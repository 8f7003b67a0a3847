/*
 * Describes an event by its name, numeric value and description text.
 */
package analytics;

public abstract interface TrackingEvent
{
  public abstract String getDescription();
  
  public abstract int getValue();
  
  public abstract String name();
}
