/*
 * Holds a shared default Config2 built from 12 and false.
 */
package social.login;

import app.measurement.task.Config2;

public abstract class LoginConstants {

  public static final Config2 DEFAULT = new Config2
      (12, false);

}
