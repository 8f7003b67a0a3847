/*
 * Single process-wide ConcurrentHashMap, without type parameters, shared by every user of the
 * class.
 */
package analytics;

import java.util.concurrent.ConcurrentHashMap;

public abstract class HandlerCache
{
  public static final ConcurrentHashMap cache = new ConcurrentHashMap();
}
