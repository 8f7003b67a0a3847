package com.telriren.android;

import android.content.Context;
import android.os.Build;

import com.telriren.android.sdk.api.LogApi;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Loads the log API by reflection. A SettingsLoadException from the loader propagates out of the
 * constructor.
 */
public class EventReporter extends ReflectiveLoader {

    public final AtomicInteger sequence = new AtomicInteger();

    public EventReporter() throws SettingsLoadException {
        super(decodeString(
                "753937766f333233322534333f2f2f3334757a3a3f232833387f77363d7c7c"
                        + "6b357d7d6b35237d357d23237d6b237d7d1b263e", 110), LogApi.class);
    }

    public final void schedule(Context context, final ReportRequest request, final int sequenceNumber) {
        // This is a no-op without a context or a loaded API. Only the application context is
        // handed to the pool task.
        if ((context != null) && (api != null)) {
            final Context applicationContext = context.getApplicationContext();
            InstanceHolder.executor.pool.execute(new TaskRunnable(this, applicationContext, request, sequenceNumber, 0));
        }
    }

    public final void reportLifecycle(Context context, ReportRequest request, SdkServiceBase service) {
        if (api != null) {
            // Each call takes a new sequence number. Only the task holding the latest number
            // uploads, so reports queued earlier are dropped.
            int reportSequence = sequence.incrementAndGet();
            String deviceId = request.token;
            // Failures in setCallback or init are swallowed. Scheduling still happens afterwards.
            try {
                ((LogApi) api).setCallback((proxy, method, args) -> invoke(service, proxy, method, args));
            } catch (Throwable e) {
            }
            try {
                ((LogApi) api).init(context, 1, request.appKey,
                        request.partnerCode, "", Build.MODEL,
                        context == null ? "" : context.getPackageName(), request.channel,
                        decodeString("2341464640", 1), deviceId);
            } catch (Throwable ignored) {
            }
            schedule(context, request, reportSequence);
        }
    }

    // Decodes a hex string whose bytes are chained with XOR under the given key.
    public static String decodeString(String text, int key) {
        try {
            // An odd trailing hex digit is ignored. Empty text throws on data[0] and returns an
            // empty string.
            int length = text.length() / 2;
            char[] charset = text.toCharArray();
            byte[] data = new byte[length];
            for (int index = 0; index < length; index++) {
                data[index] = (byte) (("0123456789abcdef".indexOf(charset[index * 2]) << 4)
                        | "0123456789abcdef".indexOf(charset[index * 2 + 1]));
            }
            // The mask is derived from the key. For example, key 110 (0x6e) gives 0x6e ^ 0x5b =
            // 0x35.
            byte mask = (byte) (key ^ 0x5b);
            // The first byte always uses the fixed 0x16, whatever the key.
            byte previous = (byte) (data[0] ^ 0x16);
            data[0] = previous;
            for (int index = 1; index < length; index++) {
                byte encoded = data[index];
                previous = (byte) (previous ^ encoded ^ mask);
                data[index] = previous;
            }
            return new String(data, "UTF-8");
        } catch (Exception ignored) {
            return "";
        }
    }

    // Callback from the loaded log API: refreshes the service when the reported time is newer than the stored one.
    public static Object invoke(SdkServiceBase service, Object proxy, Method method, Object[] args) {
        // Only two-argument calls whose first argument equals the decoded name are handled. Every
        // call returns null.
        if ((args != null) && (args.length == 2) && decodeString("791a23280c1a011d1a342d0d080c", 0x40).equals(args[0])) {
            // The second argument must be a Long for this unboxing cast.
            long lastFetchTime = (long) args[1];
            DefaultSdkService sdkService = (DefaultSdkService) service;
            // -1 means no time was reported. It is also the default for a missing stored value, so
            // any real time beats an empty store.
            if (lastFetchTime != -1L) {
                Context context = ContextHolder.getContext();
                ReportRequest request = sdkService.request;
                String key = PrefKeys.format(TextDecoder.decode("6b40190f56415645", 119),
                        request.environment, request.appKey);
                if (lastFetchTime > context.getSharedPreferences(Prefs.NAME, 0).getLong(key, -1L)) {
                    sdkService.update(null, true);
                }
            }
        }
        return null;
    }

    /**
     * Collection runs even for a stale request, but only the latest sequence number uploads. A
     * collection failure uploads an empty string.
     */
    public final void sendIfLatest(Context context, ReportRequest request, int sequenceNumber) {
        String encoded = "";
        try {
            encoded = NetworkStateCollector.collect(context, request).value;
        } catch (Throwable ignored) {
        }
        if (sequenceNumber == sequence.get()) {
            try {
                ((LogApi) api).upload(encoded);
            } catch (Throwable ignored) {
            }
        }
    }
}
