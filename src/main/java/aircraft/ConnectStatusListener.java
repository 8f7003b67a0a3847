/*
 * Routes a long-link connection status code to one of two targets chosen at construction. With
 * mode 0 the raw status goes straight to a link listener. With any other mode the target is
 * treated as an auth plugin, and status and connect-result tasks are posted to the main handler.
 * The target's runtime type must match the mode, or the cast throws ClassCastException.
 */
package aircraft;

import com.dalvenix.core.app.BaseApp;

import app.features.AuthPlugin;
import app.features.LongLinkConnectTask;
import app.features.LongLinkStatusTask;
import app.scheduler.ConnectStatusObserver;
import com.dalvenix.core.log.L;
import longlink.LongLinkManager;

public final class ConnectStatusListener implements ConnectStatusObserver
{
  /**
   * Selects the branch in onConnectStatus: 0 means a link listener, and every other value means an
   * auth plugin.
   */
  public final int mode;
  public final Object target;
    
  public ConnectStatusListener(int state, Object owner) {
    mode = state;
    target = owner;
  }
  
  @Override
  public final void onConnectStatus(int status)
  {
    switch (mode)
    {
    case 0:
      // The built aircraft plugin's long-link watcher posts onLongConnected (status 4) or onLongConnectedFail itself.
      LongLinkManager.LongLinkListener localPlugin = (LongLinkManager.LongLinkListener)target;
      localPlugin.onLinkStatus(status);
      break;
    default:
      AuthPlugin localAuthPlugin = (AuthPlugin)target;
      // i is 1 only for status 4 and 0 otherwise, and it is posted alongside the raw status.
      int i = 0;
      if (status == 4) {
        i = 1;
      }
      L.info("auth-login-longlink", "onLongLinkConnectStatusChanged, connectStatus:" + i + ", longLinkStatus:" + status);
      BaseApp.gMainHandle.post(new LongLinkStatusTask(localAuthPlugin, i, status));
      // Status 4 posts a connect task with 0, and status 3 is only logged as connecting and posts
      // nothing. Any other status posts a connect task with 1, so status 2, for example, posts
      // LongLinkConnectTask(plugin, 1).
      if (status == 4) {
        L.info("auth-login-longlink", "connect success, state = %d", new Object[] { Integer.valueOf(status) });
        BaseApp.gMainHandle.post(new LongLinkConnectTask(localAuthPlugin, 0));
      } else if (status != 3) {
        L.info("auth-login-longlink", "connect fail, state = %d", new Object[] { Integer.valueOf(status) });
        BaseApp.gMainHandle.post(new LongLinkConnectTask(localAuthPlugin, 1));
      } else {
        L.info("auth-login-longlink", "connecting, state = %d", new Object[] { Integer.valueOf(status) });
      }
      break;
    }
  }
}
