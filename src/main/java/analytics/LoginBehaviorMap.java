/*
 * Builds an int table sized to the e0_2 value count, with only index 1 set to 1, so every other
 * index reads 0.
 */
package analytics;

import com.facebook.login.e0_2;

public abstract class LoginBehaviorMap {
  public static final int[] switchMap;

  static
  {
    switchMap = new int[e0_2.values().length];

    try
    {
      switchMap[1] = 1;
    }
    catch (NoSuchFieldError localNoSuchFieldError) {}
  }
}
