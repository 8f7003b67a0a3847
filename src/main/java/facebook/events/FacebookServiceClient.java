/*
 * Sends one app event to a receiver service in an installed com.facebook.katana or
 * com.facebook.wakizashi package. findReceiverIntent picks the first package whose
 * "ReceiverService" action resolves and passes PackageUtils validation. sendEvent binds to that
 * intent, waits up to five seconds for the binder, builds a bundle with ReportCallback and passes
 * it through the remote stub. The result is a status code: 0 when CrashShield ignores this object
 * or a throwable escapes, 1 once a binder was obtained, 2 when there is no receiver or no binder,
 * and 3 when binding fails or the wait or remote call throws.
 */
package facebook.events;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import analytics.PackageUtils;

import app.analytics.AppContext;

import crash.shield.CrashShield;

import java.util.List;
import java.util.concurrent.TimeUnit;

import remote.Builder;
import remote.RemoteEventService;
import remote.ServiceStubs;

public final class FacebookServiceClient {

  public static final FacebookServiceClient INSTANCE = new FacebookServiceClient();
  public static Boolean cachedAvailable;

  public final Intent findReceiverIntent(Context context) {
    if (CrashShield.isIgnored(this)) {
      return null;
    } else {
      try {
        Intent intent1;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
          return null;
        }
        intent1 = new Intent("ReceiverService");
        intent1.setPackage("com.facebook.katana");
        // katana is checked before wakizashi, so it wins when both packages qualify.
        if (packageManager.resolveService(intent1, 0) != null && PackageUtils.isPackageValid(context, "com.facebook.katana")) {
          return intent1;
        }
        intent1 = new Intent("ReceiverService");
        intent1.setPackage("com.facebook.wakizashi");
        if (packageManager.resolveService(intent1, 0) != null && PackageUtils.isPackageValid(context, "com.facebook.wakizashi")) {
          return intent1;
        }
        return null;
      } catch (Throwable e) {
        CrashShield.reportCrash(e, this);
        return null;
      }
    }
  }

  public final int sendEvent(AppEventType appEventType, String str, List list) {
    if (CrashShield.isIgnored(this)) {
      return 0;
    } try {
      Context context = AppContext.getContext();
      Intent findReceiverIntent = findReceiverIntent(context);
      if (findReceiverIntent != null) {
        LiveEventHandler liveEventHandler = new LiveEventHandler();
        // Flag 1 is Context.BIND_AUTO_CREATE, which starts the service if it is not running.
        if (context.bindService(findReceiverIntent, liveEventHandler, 1)) {
          try {
            // The wait ends after five seconds even if the service never connects, and the null
            // binder then yields 2.
            liveEventHandler.latch.await(5, TimeUnit.SECONDS);
            IBinder iBinder = liveEventHandler.binder;
            if (iBinder != null) {
              Builder eventBundleBuilder = ServiceStubs.asInterface(iBinder);
              Bundle bundle = ReportCallback.buildBundle(appEventType, str, list);
              if (bundle != null) {
                ((RemoteEventService) eventBundleBuilder).sendEvents(bundle);
                bundle.toString();
              }
              // Returns 1 even when the bundle is null and nothing is sent.
              return 1;
            }
            return 2;
          } catch (InterruptedException e2) {
            AppContext appContext2 = AppContext.INSTANCE;
          } catch (RemoteException e3) {
            AppContext appContext3 = AppContext.INSTANCE;
          } finally {
            // Runs on every path after a successful bind, so the connection is released before
            // returning 1, 2 or 3.
            context.unbindService(liveEventHandler);
          }
        }
        // Reached when bindService returns false, or after an InterruptedException or
        // RemoteException falls out of the inner try.
        return 3;
      }
      return 2;
    } catch (Throwable e) {
      CrashShield.reportCrash(e, this);
      return 0;
    }
  }
}
