/*
 * Derives app-wide foreground and background state from activity lifecycle callbacks.
 * registerActivityLifecycle feeds every activity into BaseApp.gStack and a start counter. When the
 * counter goes from 0 to 1 the app enters the foreground, and when it falls back to 0 it enters
 * the background. Each change flips inBackground and notifies BaseEvent, ServiceCenter and
 * EventBus subscribers.
 */
package com.dalvenix.core.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.service.ServiceCenter;
import com.tencent.mars.BaseEvent;

public class AppLifeCycleHelper {
   public static boolean changingConfigurations;
   /**
    * The same field-less instance is posted for both transitions, so subscribers must read
    * isInBackground to learn which one happened.
    */
   public static final ForegroundStateEvent foregroundEvent = new ForegroundStateEvent();
   public static int activityStartCount = 0;
   public static boolean inBackground = false;

   public AppLifeCycleHelper() {
      super();
   }

   public static boolean isInBackground() {
      return inBackground;
   }

   public static void onBackground() {
      L.info("AppLifeCycleHelper", "onBackground");
      // The flag is set before any notification, so every listener already sees the new state.
      inBackground = true;
      BaseEvent.onForegroundEvent(false);
      ServiceCenter.instance().onBackground();
      CoreUtils.send(foregroundEvent);
   }

   public static void onForeground() {
      L.info("AppLifeCycleHelper", "onForeground");
      inBackground = false;
      BaseEvent.onForegroundEvent(true);
      ServiceCenter.instance().onForeground();
      CoreUtils.send(foregroundEvent);
   }

   public static void registerActivityLifecycle(Application application) {
      application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
         public void onActivityCreated(@NonNull Activity activity, Bundle bundleSavedInstance) {
            BaseApp.gStack.add(activity);
            L.info("AppLifeCycleHelper", "created: %s", activity.getLocalClassName());
         }

         public void onActivityDestroyed(@NonNull Activity activity) {
            BaseApp.gStack.remove(activity);
            L.info("AppLifeCycleHelper", "destroyed: %s", activity.getLocalClassName());
         }

         public void onActivityPaused(@NonNull Activity activity) {
            L.info("AppLifeCycleHelper", "paused: %s", activity.getLocalClassName());
            BaseApp.gStack.onPause(activity);
         }

         public void onActivityResumed(@NonNull Activity activity) {
            L.info("AppLifeCycleHelper", "resumed: %s", activity.getLocalClassName());
            BaseApp.gStack.onResume(activity);
         }

         public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
         }

         public void onActivityStarted(@NonNull Activity activity) {
            BaseApp.gStack.onStart();
            ++AppLifeCycleHelper.activityStartCount;
            // first started activity, not caused by a configuration change
            if (AppLifeCycleHelper.activityStartCount == 1 && !AppLifeCycleHelper.changingConfigurations) {
               AppLifeCycleHelper.onForeground();
            }

         }

         public void onActivityStopped(@NonNull Activity activity) {
            BaseApp.gStack.onStop();
            // Recorded on each stop and read by the next start. During a rotation the stop sees
            // true, so the count drops to 0 without onBackground, and the recreated activity's
            // start brings it back to 1 without onForeground.
            AppLifeCycleHelper.changingConfigurations = activity.isChangingConfigurations();
            --AppLifeCycleHelper.activityStartCount;
            if (AppLifeCycleHelper.activityStartCount == 0 && !AppLifeCycleHelper.changingConfigurations) {
               AppLifeCycleHelper.onBackground();
            }

         }
      });
   }

   /**
    * Carries no data; its arrival alone signals a foreground change.
    */
   public static class ForegroundStateEvent {
   }
}
