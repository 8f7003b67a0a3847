/*
 * Holds three maps given at construction, along with a static instance slot and a static shared
 * lock object.
 */
package analytics;

import callbacks.SharedLock;

import java.util.HashMap;
import java.util.Map;

public final class ConfigHolder 
{
  public static ConfigHolder instance;
  public static final SharedLock sharedLock = new SharedLock();
  public final Map configs;
  public final Map aliases;
  public final Map overrides;
  
  /**
   * The maps are kept by reference, so later changes made through the caller's maps show up here.
   */
  public ConfigHolder(HashMap paramHashMap1, HashMap paramHashMap2, HashMap paramHashMap3, String paramString1, String paramString2, String paramString3)
  {
    configs = paramHashMap1;
    aliases = paramHashMap2;
    overrides = paramHashMap3;
  }
}
