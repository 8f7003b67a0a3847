/*
 * Wraps one lazily created EventBus shared by the process. getEventBus builds it on first use, and
 * register, send and unregister route every call through it, swallowing or logging failures so
 * callers never receive an exception.
 */
package com.dalvenix.core;

import com.dalvenix.core.log.L;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class CoreUtils {
   public static volatile EventBus eventBus;

   /**
    * Double-checked locking on the volatile field builds the bus only once, even when threads
    * race. The bus neither rethrows subscriber exceptions nor logs them or posts that have no
    * subscriber.
    */
   public static EventBus getEventBus() {
      if (eventBus == null) {
         synchronized(CoreUtils.class) {
            if (eventBus == null) {
               eventBus = EventBus.builder().throwSubscriberException(false).logSubscriberExceptions(false).logNoSubscriberMessages(false).build();
            }
         }
      }

      return eventBus;
   }

   public static <T> void register(T object) {
      try {
         // Checking first turns a repeat register into a no-op instead of an error.
         if (!getEventBus().isRegistered(object)) {
            getEventBus().register(object);
         }
      } catch (EventBusException e) {
         // ignored: subscriber could not be registered
      } catch (Exception e) {
         L.error("CoreUtils", "register error", e);
      }

   }

   /**
    * A null event is only warned about, never posted.
    */
   public static <T> void send(T moduleCallback) {
      if (moduleCallback == null) {
         L.warn("CoreUtils", "moduleCallback == null");
      } else {
         try {
            getEventBus().post(moduleCallback);
         } catch (Exception e) {
            L.error("CoreUtils", "EventBus exception", e);
         }
      }
   }

   public static <T> void unregister(T object) {
      try {
         if (getEventBus().isRegistered(object)) {
            getEventBus().unregister(object);
         }
      } catch (EventBusException e) {
         // ignored: subscriber could not be unregistered
      } catch (Exception e) {
         L.error("CoreUtils", "unregister error", e);
      }

   }
}
