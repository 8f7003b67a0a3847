/*
 * Runnable with two behaviours chosen by mode. Mode 0 checks a request's cookie header against the
 * cookie currently watched in CookieMonitorRegistry and reports a miss; any other mode runs push
 * registration start-up. Registration shares state through PushClient.context, the AppInfoStore
 * singleton and the mipush_extra preferences. It throttles repeats via last_reg_request, then
 * sends a fresh registration, fires a callback, or resyncs an existing registration, and
 * afterwards schedules version checks and starts the client's jobs and services.
 */
package app.task;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import anet.channel.appmonitor.AppMonitor;
import anet.channel.statist.CookieMonitorStat;
import anet.channel.util.ALog;
import anet.channel.util.HttpUrl;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageHelper;
import com.xiaomi.push.ae_2;
import com.xiaomi.push.an_2;
import com.xiaomi.push.bb_2;
import com.xiaomi.push.cx_2;
import com.xiaomi.push.ed_2;
import com.xiaomi.push.gf_2;
import com.xiaomi.push.gk_2;
import com.xiaomi.push.gp_2;
import com.xiaomi.push.gt_2;
import com.xiaomi.push.he_2;
import com.xiaomi.push.hf_2;
import com.xiaomi.push.i_2;
import com.xiaomi.push.j_2;
import com.xiaomi.push.l_2;
import com.xiaomi.push.p_2;
import com.xiaomi.push.r_2;
import com.xiaomi.push.service.ah_2;
import com.xiaomi.push.service.aj_2;
import com.xiaomi.push.x_2;

import java.net.HttpCookie;
import java.util.ArrayList;
import java.util.HashMap;

import logging.Logger;
import push.AppInfo;
import push.AppInfoStore;
import push.PushClient;
import push.PushServiceClient;
import push.TinyDataStore;
import push.VersionCheckJob;
import startup.StartupHook;
import worker.ContextTask;

public final class PushRegisterTask implements Runnable {
   // In mode 0 appId holds the request URL and value the cookie header.
   public final String appId;
   public final String value;
   /**
    * Selects the branch in run: 0 runs the cookie check, and any other value runs registration.
    */
   public final int mode;

   public PushRegisterTask(String appId, String value, int mode) {
      this.mode = mode;
      this.appId = appId;
      this.value = value;
   }

   public final void run() {
      switch (this.mode) {
         case 0: {
            CookieMonitorTarget target = CookieMonitorRegistry.target;
            if (target != null) {
               try {
                  // Reports only when a cookie name is set, the host of the URL in appId
                  // domain-matches the watched domain, and the header is non-empty but lacks
                  // "name="; e.g. watching sid, the header "a=1; b=2" is reported while "sid=x;
                  // a=1" is not.
                  if (!TextUtils.isEmpty((String) target.cookieName)
                        && HttpCookie.domainMatches((String) CookieMonitorRegistry.target.domain, HttpUrl.parse(this.appId).host())
                        && !TextUtils.isEmpty(this.value) && !this.value.contains((String) CookieMonitorRegistry.target.cookieName + "=")) {
                     CookieMonitorStat stat = new CookieMonitorStat(this.appId);
                     CookieMonitorTarget current = CookieMonitorRegistry.target;
                     stat.cookieName = (String) current.cookieName;
                     stat.cookieText = (String) current.cookieText;
                     stat.setCookie = (String) current.setCookie;
                     stat.missType = 1;
                     AppMonitor.getInstance().commitStat(stat);
                  }
               } catch (Exception e) {
                  // Any failure during the check, such as a URL that cannot be parsed, is logged
                  // and dropped without rethrowing.
                  ALog.e("anet.CookieManager", "cookieMonitorReport error.", null, e, new Object[0]);
               }
            }
            return;
         }
         default:
            // Captured before the try, so a null PushClient.context fails on the first call inside
            // it and is only logged by the Throwable handler.
            Context context = PushClient.context;

            registration: {
               try {
                  Context appContext = context.getApplicationContext();
                  boolean logEnabled = Logger.enabled;
                  // These flags are only switched on here, never off, so earlier settings persist.
                  if (j_2.a(appContext)) {
                     Logger.enabled = true;
                  }

                  if (j_2.a()) {
                     Logger.verbose = true;
                  }

                  Logger.info("sdk_version = 5_9_9-C");
                  an_2.a(context).a_6();
                  cx_2.a(context);
                  if (r_2.a_6(PushClient.context)) {
                     new Thread(new ContextTask(PushClient.context, 2)).start();
                  }

                  // A changed env type forces a full re-registration and also bypasses the
                  // 5-second throttle below.
                  boolean envChanged = ((AppInfo) AppInfoStore.getInstance(PushClient.context).info).envType != x_2.a_5();
                  if (!envChanged) {
                     long lastRequest = PushClient.context.getSharedPreferences("mipush_extra", 0).getLong("last_reg_request", -1L);
                     // Math.abs also treats a stored time slightly in the future as recent. A
                     // request stored 3000 ms ago is within 5000 and is skipped, with only the
                     // current service state re-applied. The default of -1 gives a huge gap and
                     // lets registration proceed.
                     if (Math.abs(System.currentTimeMillis() - lastRequest) <= 5000L) {
                        PushServiceClient serviceClient = PushServiceClient.getInstance(PushClient.context);
                        serviceClient.applyState(serviceClient.getState());
                        Logger.warn("Could not send  register message within 5s repeatly .");
                        return;
                     }
                  }

                  // Full registration runs when the environment changed, the stored info does not
                  // match appId and value, or it is not marked valid; otherwise the app counts as
                  // already registered.
                  if (envChanged || !((AppInfo) AppInfoStore.getInstance(PushClient.context).info).matches(this.appId, this.value) || !((AppInfo) AppInfoStore.getInstance(PushClient.context).info).valid) {
                     String secret = bb_2.a(6);
                     // Clears the stored info before writing the new env type and credentials, so
                     // no field from the earlier registration carries over. The env type is
                     // written both in memory and to the envType preference.
                     AppInfoStore.getInstance(PushClient.context).clear();
                     AppInfoStore store = AppInfoStore.getInstance(PushClient.context);
                     int envType = x_2.a_5();
                     ((AppInfo) store.info).envType = envType;
                     AppInfoStore.getPreferences((Context) store.context).edit().putInt("envType", envType).commit();
                     AppInfoStore.getInstance(PushClient.context).save(this.appId, this.value, secret);
                     TinyDataStore.getInstance().remove("com.xiaomi.xmpushsdk.tinydataPending.appId");
                     PushClient.resetState(PushClient.context);
                     PushServiceClient.getInstance(context).setState(-1, 0);
                     hf_2 request = new hf_2();
                     request.a(aj_2.b());
                     request.b(this.appId);
                     request.e(this.value);
                     request.d(PushClient.context.getPackageName());
                     request.f(secret);
                     request.c(com.xiaomi.push.g_2.a(PushClient.context, PushClient.context.getPackageName()));
                     request.b(com.xiaomi.push.g_2.a_5(PushClient.context, PushClient.context.getPackageName()));
                     request.h("5_9_9-C");
                     request.a(50909);
                     request.a(gt_2.Init);
                     if (!TextUtils.isEmpty(null)) {
                        request.g(null);
                     }

                     // Device information is added only when that check is false and i_2.d returns
                     // text; the field joins bb_2.a of that text, a comma, and i_2.f's result.
                     if (!j_2.d()) {
                        String deviceInfo = i_2.d(PushClient.context);
                        if (!TextUtils.isEmpty(deviceInfo)) {
                           StringBuilder builder = new StringBuilder();
                           builder.append(bb_2.a(deviceInfo));
                           builder.append(",");
                           builder.append(i_2.f(PushClient.context));
                           request.i(builder.toString());
                        }
                     }

                     int extra = i_2.a();
                     if (extra >= 0) {
                        request.c(extra);
                     }

                     PushServiceClient.getInstance(PushClient.context).sendRegistration(request, envChanged);
                     PushClient.context.getSharedPreferences("mipush_extra", 4).getBoolean("mipush_registed", true);
                  } else if (1 == PushMessageHelper.getPushMode(PushClient.context)) {
                     PushClient.sendCallback(null, "callback");
                     break registration;
                  } else {
                     // Already registered: rebroadcasts a register command carrying the stored
                     // regId, then re-applies the current service state.
                     ArrayList<String> params = new ArrayList<>();
                     params.add(((AppInfo) AppInfoStore.getInstance(PushClient.context).info).regId);
                     MiPushCommandMessage message = PushMessageHelper.generateCommandMessage(ed_2.COMMAND_REGISTER.a_5, params, 0L, null, null, null);
                     PushMessageHelper.sendCommandMessageBroadcast(PushClient.context, message);
                     PushServiceClient serviceClient = PushServiceClient.getInstance(PushClient.context);
                     serviceClient.applyState(serviceClient.getState());
                     AppInfoStore store = AppInfoStore.getInstance(PushClient.context);
                     Context storeContext = (Context) store.context;
                     // Sends a ClientInfoUpdate only when the installed version name differs from
                     // the one stored with the registration. deviceid is included only when
                     // non-empty, and pending messages are flushed right after.
                     if (!TextUtils.equals(com.xiaomi.push.g_2.a(storeContext, storeContext.getPackageName()), ((AppInfo) store.info).appVersion)) {
                        he_2 notification = new he_2();
                        notification.b(((AppInfo) AppInfoStore.getInstance(PushClient.context).info).appId);
                        notification.c(gp_2.ClientInfoUpdate.a_5);
                        notification.a(aj_2.a());
                        notification.a_10 = new HashMap<>();
                        notification.a_10.put("app_version", com.xiaomi.push.g_2.a(PushClient.context, PushClient.context.getPackageName()));
                        notification.a_10.put("app_version_code", Integer.toString(com.xiaomi.push.g_2.a_5(PushClient.context, PushClient.context.getPackageName())));
                        notification.a_10.put("push_sdk_vn", "5_9_9-C");
                        notification.a_10.put("push_sdk_vc", Integer.toString(50909));
                        String deviceId = ((AppInfo) AppInfoStore.getInstance(PushClient.context).info).deviceId;
                        if (!TextUtils.isEmpty(deviceId)) {
                           notification.a_10.put("deviceid", deviceId);
                        }

                        PushServiceClient.getInstance(PushClient.context).sendMessage(notification, gf_2.Notification, false, null);
                        PushServiceClient.getInstance(PushClient.context).flushPending(PushClient.context);
                     }

                     // The DeviceIdUpdateTask thread is gated on the update_devId key, which is
                     // set to true right after the thread starts.
                     if (!l_2.a(PushClient.context, "update_devId", false)) {
                        new Thread(new DeviceIdUpdateTask(10)).start();
                        l_2.a_5(PushClient.context, "update_devId", true);
                     }

                     if (PushServiceClient.getInstance(PushClient.context).isProvisioned()) {
                        // Offline messages are pulled at most once per 300000 ms (5 minutes), and
                        // only while provisioned. A pull recorded 2 minutes ago is skipped, while
                        // a missing timestamp (-1) always allows one. The pull time is recorded
                        // afterwards to restart the window.
                        long lastPull = PushClient.context.getSharedPreferences("mipush_extra", 0).getLong("last_pull_notification", -1L);
                        if (Math.abs(System.currentTimeMillis() - lastPull) > 300000L) {
                           he_2 pullRequest = new he_2();
                           pullRequest.b(((AppInfo) AppInfoStore.getInstance(PushClient.context).info).appId);
                           pullRequest.c(gp_2.PullOfflineMessage.a_5);
                           pullRequest.a(aj_2.a());
                           pullRequest.a(false);
                           PushServiceClient pullClient = PushServiceClient.getInstance(PushClient.context);
                           gf_2 actionType = gf_2.Notification;
                           Context clientContext = pullClient.context;
                           pullClient.sendMessageFull(pullRequest, actionType, false, true, null, false, clientContext.getPackageName(), ((AppInfo) AppInfoStore.getInstance(clientContext).info).appId, true, true);
                           SharedPreferences.Editor pullEditor = PushClient.context.getSharedPreferences("mipush_extra", 0).edit();
                           pullEditor.putLong("last_pull_notification", System.currentTimeMillis());
                           p_2.a(pullEditor);
                        }
                     }
                  }

                  // Reached by both the fresh-registration and the resync paths; the time stored
                  // here is what the 5-second throttle reads on the next run.
                  SharedPreferences.Editor editor = PushClient.context.getSharedPreferences("mipush_extra", 0).edit();
                  editor.putLong("last_reg_request", System.currentTimeMillis());
                  p_2.a(editor);
                  // The interval is read from the config for OcVersionCheckFrequency, with 86400
                  // passed as the default, and is handed to the scheduler with 5 and a
                  // VersionCheckJob bound to the shared context.
                  int checkInterval = ah_2.a(PushClient.context).a(gk_2.OcVersionCheckFrequency.a(), 86400);
                  ae_2 scheduler = ae_2.a(PushClient.context);
                  Context jobContext = PushClient.context;
                  VersionCheckJob job = new VersionCheckJob();
                  job.context = jobContext;
                  scheduler.a(job, checkInterval, 5);
                  // Jobs, services and the startup hook start only after the registration state
                  // above is settled; finishInit receives the context captured at the start of
                  // this branch.
                  PushClient.startJobs(PushClient.context);
                  PushClient.startServices(PushClient.context);
                  StartupHook.onInit(PushClient.context);
                  PushClient.context.getPackageName().equals("com.xiaomi.xmsf");
                  PushClient.finishInit(context);
               } catch (Throwable e) {
                  // Any Throwable, errors included, is logged and ends the task without
                  // rethrowing.
                  Logger.error(e);
                  return;
               }
               break;
            }

            throw null;
      }

   }
}
