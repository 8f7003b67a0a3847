/*
 * Mutable session fields with a static instance slot; getUserId exposes the token only when the
 * app context is initialized and auto events are enabled.
 */
package analytics;

import app.analytics.AppContext;
import app.analytics.AutoEventConfig;

public final class SessionInfo
{
  public static SessionInfo instance;
  public boolean loggedIn;
  public String token;
  public long expireTime;
  public String openId;
  public String nickname;
  
  public SessionInfo() {}
  
  /**
   * Returns null in every other case, including before initialization has completed.
   */
  public final String getUserId() 
  {
    if ((AppContext.initialized.get()) && (AutoEventConfig.isEnabled())) {
      return token;
    }
    return null;
  }
}
