/*
 * Builds an int table sized to PlatformIndex.values(3) that maps index 0 to 2, 1 to 1 and 2 to 3;
 * any further index stays 0. Each store has its own try block.
 */
package analytics;

import c2.PlatformIndex;

public abstract class ModeSwitchMap
{
  public static final int[] switchMap;
  
  static
  {
    switchMap = new int[PlatformIndex.values(3).length];
    
    try
    {
      switchMap[0] = 2;
    }
    catch (NoSuchFieldError localNoSuchFieldError1) {}
    
    try
    {
      switchMap[2] = 3;
    }
    catch (NoSuchFieldError localNoSuchFieldError2) {}
    
    try
    {
      switchMap[1] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError3) {}
  }
}
