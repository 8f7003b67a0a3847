package com.telriren.android.shell;

import app.ui.ListenerAdapter;

import android.content.Context;
import android.os.SystemClock;

import com.telriren.android.PerformanceTimer;
import com.telriren.android.CacheConfig;
import com.telriren.android.EventType;
import com.telriren.android.ServiceRegistry;
import com.telriren.android.SessionPayload;
import com.telriren.android.SecureInitializer;
import com.telriren.android.ReportItem;
import com.telriren.android.SdkServiceBase;
import com.telriren.android.StatsReporter;
import com.telriren.android.InstanceHolder;
import com.telriren.android.EventWrapper;
import com.telriren.android.EventSink;
import com.telriren.android.AppContextHolder;
import com.telriren.android.TimedEvent;
import com.telriren.android.StringCipher;

import java.lang.reflect.InvocationHandler;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

/**
 * SDK entry point for application integration.
 */
public class FMAgent {
    /**
     * Set once in the static block and never reassigned.
     */
    private static final SecureInitializer instance;

    static {
        // Reading the map makes SecureInitializer initialize before the registry is queried
        ConcurrentHashMap map = SecureInitializer.cache;
        instance = ServiceRegistry.instance;
    }

    private static void initWithOptions(Context context, Map<String, Object> options) throws IllegalArgumentException {
        // Only one caller at a time runs initialization. A concurrent call returns at once,
        // without waiting or an error. The flag is cleared afterwards, so a later call can
        // initialize again.
        if (instance.initializing.compareAndSet(false, true)) {
            long startTime = SystemClock.elapsedRealtime();
            PerformanceTimer timer = new PerformanceTimer();
            try {
                boolean success = instance.initialize(context, options, timer);
                // The reported cost comes from the service config. It is separate from the elapsed
                // time measured here.
                long costMs = instance.service.getConfig().costMs;
                try {
                    JSONObject metrics = new JSONObject();
                    metrics.put(StatsReporter.decodeString("0411061102", 88), costMs);
                    JSONObject steps = timer.toJson();
                    // The status is 0 on success and -1 on failure. Any error while reporting is
                    // swallowed so it cannot change the init outcome.
                    StatsReporter.record(
                        StatsReporter.decodeString("1f6b6b71", 35),
                        StatsReporter.decodeString("132223", 102),
                        success ? 0 : -1,
                        SystemClock.elapsedRealtime() - startTime,
                        metrics,
                        steps
                    );
                } catch (Throwable reportErr) {
                }
            } catch (Throwable e) {
                // When the cipher is enabled, the init error propagates to the caller; otherwise
                // it is reported and swallowed. Either way the flag is cleared.
                try {
                    if (StringCipher.isEnabled()) {
                        throw e;
                    } else {
                        StatsReporter.reportError(SecureInitializer.decodeString("760a0a10", 117), e);
                    }
                } finally {
                    instance.initializing.set(false);
                }
            } finally {
                instance.initializing.set(false);
            }
        }
    }

    private static Map<String, Object> getDeviceInfo() {
      return instance.getConfig().toMap();
    }
    @Deprecated
    private static String onEvent() {
        String blackbox = instance.getConfig().blackbox;
        // A null blackbox is returned as an empty string.
        return blackbox == null ? "" : blackbox;
    }

    /**
     * The current service is read under the lock, and collection runs outside it. A ready snapshot
     * is dispatched directly; otherwise a report is requested.
     */
    private static void getDeviceInfo(InvocationHandler callback) {
        long startTime = SystemClock.elapsedRealtime();
        EventSink eventSink = new EventSink() {
            @Override
            public void notify(final SessionPayload data) {
                if (callback == null) return;
                try {
                    final SessionPayload local = data;
                    // The callback receives a null proxy and a null method, with the arguments
                    // being a name and the payload. Exceptions it throws are swallowed.
                    callback.invoke(null, null, new Object[]{decodeString("0569545f7e6e7170", 40), local.getData()});
                } catch (Throwable e) {
                }
            }
        };
        final TimedEvent listenerAdapter = new TimedEvent(eventSink);
        SdkServiceBase targetImpl;
        synchronized (instance.lock) {
            targetImpl = instance.service;
        }
        PerformanceTimer timer = new PerformanceTimer();
        ReportItem snapshot = instance.collect(targetImpl, timer);
        if (snapshot != null) {
            // With no service yet, a default CacheConfig is used.
            CacheConfig cacheConfig = targetImpl == null ? new CacheConfig() : targetImpl.cacheConfig;
            SessionPayload data = SessionPayload.create(cacheConfig, snapshot);
            data.timer = timer;
            InstanceHolder.instance.forwarder.dispatch(new EventWrapper(listenerAdapter, data));
        } else {
            instance.report(targetImpl, listenerAdapter, timer, EventType.REPORT);
        }
    }

   
    public static void notifyError(InvocationHandler callback, int code, String msg) {
      invokeErrorHandler(callback, code, msg);
    }

    private static void invokeErrorHandler(InvocationHandler callback, int code, final String reason) {
      if (callback == null) return;
      try {
          final String text = reason;
          final int reasonCode = code;
          // The arguments are a name, the code and the message. Callback failures are swallowed.
          callback.invoke(null, null, 
            new Object[] {decodeString("0535080322322d2c", 116), reasonCode, text});
      } catch (Throwable e) {
          // Ignore
      }
    }

    /**
     * Uses the same scheme as TLog but with different constants, so strings encoded for one class
     * do not decode with the other.
     */
    private static String decodeString(String encodedHex, int key) {
        try {
            int length = encodedHex.length() / 2;
            char[] chars = encodedHex.toCharArray();
            byte[] bytes = new byte[length];
            
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(chars[i * 2]) << 4) |
                                   "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            
            byte keyByte = (byte)(key ^ 0x40);
            byte lastByte = (byte)(bytes[0] ^ 0x6a);
            bytes[0] = lastByte;
            
            for (int i = 1; i < length; i++) {
                lastByte = (byte)(lastByte ^ bytes[i] ^ keyByte);
                bytes[i] = lastByte;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    @Deprecated
    private static void onEvent(InvocationHandler callback) {
        getDeviceInfo(callback);
    }

    @Deprecated
    private static void setOnErrorCodeListener(final InvocationHandler callback) {
        // Replaces any previously set listener.
        instance.listener = new ListenerAdapter(21, callback);
    }

    @Deprecated
    private static String getBlackbox(Context context) {
        // The context is registered before the config is read.
        AppContextHolder.init(context);
        String blackbox = instance.getConfig().blackbox;
        return blackbox == null ? "" : blackbox;
    }
}
