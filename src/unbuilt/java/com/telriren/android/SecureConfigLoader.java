/*
 * Obtains a token for a collect request and returns it wrapped as event data, trying an in-memory
 * record first, then a stored record, and finally a fallback built by TokenCache. readToken serves
 * a fresh cached value or fetches a new one. requestToken sends a config request and branches on
 * the response code: on success it persists the token, its TTL, the session id and the tags, then
 * starts the report scheduler; on other codes it changes the service state or clears stored data.
 * Each step records its elapsed time through the inherited timer, with separate labels for normal
 * completion and for a thrown failure.
 */
package com.telriren.android;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.tencent.qgame.animplayer.a_2;
import com.telriren.android.shell.common.HelperJNI;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SecureConfigLoader extends AbstractInfoCollector {

    public SecureConfigLoader(MarkerInterface markerInterface) {
        super(markerInterface);
    }

    /**
     * Returns the cached token if it is still fresh, otherwise asks TokenCache.fetch for one; an
     * empty cached string also leads to a fetch.
     */
    @Override
    public final String readToken(CollectRequest request, Context context) {
        // Elapsed realtime is monotonic, so the durations recorded below aren't affected by clock
        // changes; the freshness test uses wall-clock time because requestToken stores record
        // timestamps with currentTimeMillis.
        long systemTime = SystemClock.elapsedRealtime();
        String token;
        try {
            TimedRecord timedRecord = TokenCache.get(request.config);
            String cached;
            if (timedRecord != null) {
                // For example, a record stored at time T with the three-day default TTL of
                // 259200000 ms is served until T + 258600000 ms, and a record whose TTL is ten
                // minutes or less is never served from here.
                long timestamp = timedRecord.timestamp;
                long ttl = timedRecord.ttl;
                // A cached value only counts while it is more than ten minutes away from expiry
                if (System.currentTimeMillis() <= timestamp + ttl - 600000L) {
                    cached = timedRecord.value;
                } else {
                    cached = null;
                }
            } else {
                cached = null;
            }
            // A missing record and a near-expiry record both leave cached null, so both go to the
            // fetch.
            token = TextUtils.isEmpty(cached) ? TokenCache.fetch(context, request.config) : cached;
        } catch (Throwable e) {
            ((TimingMarker) timer).record(systemTime, decode("4e697a4b506f65604c46495f76694549696066", 39));
            // The failure label is recorded before rethrowing, so the timer sees the call even
            // when it fails; rethrowing the Throwable compiles because Java's precise rethrow
            // keeps only the checked types of the try body.
            throw e;
        }
        ((TimingMarker) timer).record(systemTime, decode("4e3b2819023d37321e141b0d243b171b3b3234", 117));
        return token;
    }

    /**
     * Sends bs to the request's endpoint and turns the reply into a ResultWrapper. Server replies
     * that aren't success give failure code 1003 and a CollectException gives 1002; any other
     * throwable is timed and rethrown. doneText and doneKey pick the closing timing label, and
     * each branch that completes normally sets both before they are decoded after the try.
     */
    @Override
    public final ResultWrapper requestToken(CollectRequest request, byte[] bs) {
        Context context = AppContextHolder.getContext();
        long systemTime = SystemClock.elapsedRealtime();
        ResultWrapper result;
        String doneText;
        int doneKey;
        try {
            try {
                ConnectionConfig connectionConfig = request.getConfig();
                boolean enabled = false;
                try {
                    enabled = PerformanceTimer.check(connectionConfig, FeatureKeys.decode("3c3f303225", 79),
                            new int[]{117});
                } catch (Throwable ignored) {
                    // the check is optional; keep it disabled when it fails
                }
                // The cast requires a RemoteCollectRequest; any other request type throws
                // ClassCastException, which bypasses the CollectException handler and reaches the
                // outer rethrow.
                ConfigResponse response = new ConfigRequest(request.config,
                        ((RemoteCollectRequest) request).endpoint.url, request, enabled, bs).execute(timer);
                ((TimingMarker) timer).record(systemTime, decode("5a29342e12143727333524", 111));
                // The response data is taken to be a TokenPayload for this request.
                TokenPayload payload = (TokenPayload) response.data;
                String code = response.code;
                String message = response.message;
                if (decode("190b0b", 71).equals(code)) {
                    // A payload that is present but carries an empty token is reported as a
                    // failure, and the scheduler isn't started on this path.
                    if (payload != null && TextUtils.isEmpty(payload.token)) {
                        ExceptionLogger.log(LoadErrors.tagFailure, decode("5d001f15103c365f5201485e13061f16", 87));
                        result = ResultWrapper.failure(1003, String.format(Locale.US,
                                ResultWrapper.decode("511b13634f1d0a171756040f5c", 83),
                                decode("7b3a1b0b14155944175e44080d040f0b004f0359160903062a204944175e4805100900", 65)));
                        doneText = "5b32303a3823";
                        doneKey = 105;
                    } else {
                        if (payload == null) {
                            ExceptionLogger.log(LoadErrors.tagFailure, decode(
                                    "4a323f30312b64743136213b39342d36317e622726362928647f2d6262272636292864792a6375382d343d",
                                    124));
                            result = ResultWrapper.failure(1003, String.format(Locale.US,
                                    ResultWrapper.decode("511b13634f1d0a171756040f5c", 83),
                                    decode("7b6140504f4e021f4c051f53565f54505b", 26)));
                        } else {
                            // stepTime is reset between stages so each stage is timed on its own.
                            long stepTime = SystemClock.elapsedRealtime();
                            String token = payload.token;
                            TokenPolicy policy = payload.policy;
                            if (policy != null) {
                                CollectorConfig config = request.config;
                                Context appContext = AppContextHolder.getContext();
                                // Converts seconds to milliseconds, e.g. ttlSeconds 3600 gives
                                // 3600000; the long literal keeps the product in long arithmetic.
                                long ttlMillis = policy.ttlSeconds * 1000L;
                                String keyPrefix = TokenCache.decode("0e4e17115e11055c", 89);
                                // The preference key is the prefix, a separator and a hash of
                                // partner code and app key joined by another separator, so each
                                // partner and app pair keeps its own TTL entry.
                                String identity = new StringBuilder()
                                        .append(config.partnerCode)
                                        .append(TokenCache.decode("57", 84))
                                        .append(config.appKey)
                                        .toString();
                                PreferenceStore.putLong(appContext,
                                        keyPrefix + TokenCache.decode("57", 41) + KeyHasher.hash(identity),
                                        ttlMillis);
                                ((TimingMarker) timer).record(stepTime, decode("5b6d4003", 32));
                                stepTime = SystemClock.elapsedRealtime();
                                // A callbackFlag of -1 skips the callback; any other value tries
                                // to pull the first capture group of the TokenPatterns regex out
                                // of extraData.
                                if (policy.callbackFlag != -1L) {
                                    String extraData = request.config.extraData;
                                    String extracted;
                                    if (extraData != null) {
                                        try {
                                            // Any failure to compile or match, including a pattern
                                            // without group 1, leaves extracted null, so the
                                            // callback is skipped and the request carries on.
                                            Matcher matcher = Pattern.compile(TokenPatterns.get()).matcher(extraData);
                                            if (matcher.find()) {
                                                extracted = matcher.group(1);
                                            } else {
                                                extracted = null;
                                            }
                                        } catch (Throwable e) {
                                            extracted = null;
                                        }
                                    } else {
                                        extracted = null;
                                    }
                                    if (!TextUtils.isEmpty(extracted)) {
                                        // dispatchCallback only posts the work to a handler, so
                                        // the callback runs later on that handler's thread rather
                                        // than inside this call.
                                        dispatchCallback(extracted, policy.callbackType, token);
                                    }
                                }
                            }
                            ((TimingMarker) timer).record(stepTime, decode("5b260b49", 107));
                            long storeTime = SystemClock.elapsedRealtime();
                            long currentTimeMillis = System.currentTimeMillis();
                            long ttl;
                            // Without a policy the in-memory record gets three days, and no TTL
                            // preference was written above.
                            if (policy == null) {
                                // three days
                                ttl = 259200000L;
                            } else {
                                ttl = policy.ttlSeconds * 1000L;
                            }
                            CollectorConfig config = request.config;
                            // Both the in-memory record and the stored copy are refreshed, each
                            // with its own currentTimeMillis reading taken moments apart.
                            TokenCache.update(new TimedRecord(token, currentTimeMillis, ttl), config);
                            TokenCache.save(context, request.config, token, System.currentTimeMillis());
                            ((TimingMarker) timer).record(storeTime, decode("5b0c2160", 65));
                            // prefsTime starts before the native call, so its recorded duration
                            // covers the native call and the session-id write together.
                            long prefsTime = SystemClock.elapsedRealtime();
                            long nativeTime = SystemClock.elapsedRealtime();
                            HelperJNI.₤££E£₤E₤££₤£E₤£₤EE(80, new Object[0]);
                            ((TimingMarker) timer).record(nativeTime,
                                    AbstractInfoCollector.decode("1807160717132b210e000f2a23111d080423271717", 81));
                            // Empty session ids and tags are skipped, and this code doesn't remove
                            // values written by earlier runs.
                            if (!TextUtils.isEmpty(payload.sessionId)) {
                                PreferenceStore.putString(context, decode("5d124b4d18130f", 78), payload.sessionId);
                            }
                            ((TimingMarker) timer).record(prefsTime, decode("5b1d3070", 80));
                            long tagTime = SystemClock.elapsedRealtime();
                            String primaryTag = payload.primaryTag;
                            String secondaryTag = payload.secondaryTag;
                            Context appContext = AppContextHolder.getContext();
                            if (!TextUtils.isEmpty(primaryTag)) {
                                PreferenceStore.putString(appContext,
                                        AbstractInfoCollector.decode("1941181d521e084457", 2), primaryTag);
                            }
                            if (!TextUtils.isEmpty(secondaryTag)) {
                                PreferenceStore.putString(appContext,
                                        AbstractInfoCollector.decode("192d74743030", 110), secondaryTag);
                            }
                            // The only place a successful ResultWrapper carrying the token is
                            // created.
                            result = new ResultWrapper(token);
                            ((TimingMarker) timer).record(tagTime, decode("5b4d6027", 0));
                        }
                        long scheduleTime = SystemClock.elapsedRealtime();
                        ReportScheduler.instance.start(context);
                        ((TimingMarker) timer).record(scheduleTime, decode("5b230e48", 110));
                        doneText = "5b3b3933312a";
                        doneKey = 96;
                    }
                } else {
                    // Each recognised error code updates the state for the config's state key or
                    // clears data, then logs the server message under its own tag; every branch,
                    // including an unknown code, ends in a 1003 failure that carries code and
                    // message.
                    if (decode("1a797d", 54).equals(code)) {
                        StateStore.setState(request.config.stateKey, ServiceState.PAUSED);
                        ExceptionLogger.log(LoadErrors.tagPaused, message);
                    } else if (decode("1a767d", 57).equals(code)) {
                        StateStore.reset(context, request.config.stateKey);
                        ExceptionLogger.log(LoadErrors.tagReset, message);
                    } else if (decode("1a606a", 47).equals(code)) {
                        StateStore.setState(request.config.stateKey, ServiceState.DISABLED);
                        ExceptionLogger.log(LoadErrors.tagDisabled, message);
                    } else if (decode("1a7576", 59).equals(code)) {
                        StateStore.setState(request.config.stateKey, ServiceState.RESTRICTED);
                        ExceptionLogger.log(LoadErrors.tagRestricted, message);
                    } else if (decode("191716", 82).equals(code)) {
                        CollectorConfig config = request.config;
                        String partnerCode = config.partnerCode;
                        String appKey = config.appKey;
                        String fileName = FileNameBuilder.build(StorageRoot.get(), partnerCode, appKey);
                        // The file name comes from the storage root, partner code and app key,
                        // resolved under the app's files directory; the result of delete is
                        // ignored, so a missing file is not treated as an error.
                        File file = new File(context.getFilesDir().getAbsolutePath(), fileName);
                        file.delete();
                        file.getAbsolutePath();
                        TokenCache.clear(context, request.config);
                        ExceptionLogger.log(LoadErrors.tagCleared, message);
                    } else {
                        ExceptionLogger.log(LoadErrors.tagFailure, message);
                    }
                    String detail = String.format(decode("4a4f48420646151007425553004615", 15), code, message);
                    result = ResultWrapper.failure(1003, String.format(Locale.US,
                            ResultWrapper.decode("511b13634f1d0a171756040f5c", 83), detail));
                    doneText = "5b181a101209";
                    doneKey = 67;
                }
            } catch (CollectException e) {
                ExceptionLogger.log(LoadErrors.tagFailure, e.getMessage());
                String detail = decode("415f43471305444b4601", 15) + e.getMessage();
                result = ResultWrapper.failure(1002, String.format(Locale.US,
                        ResultWrapper.decode("5e52687a616460323c6e79646425777c2f", 32), detail));
                doneText = "5b6c6e64667d";
                doneKey = 55;
            }
        } catch (Throwable e) {
            ((TimingMarker) timer).record(systemTime, decode("5b4f4d47455e", 20));
            throw e;
        }
        ((TimingMarker) timer).record(systemTime, decode(doneText, doneKey));
        return result;
    }

    /**
     * Cached path: fetchConfig may wait on the request latch, and it takes the default result and
     * marker from the request.
     */
    @Override
    public final EventData load(CollectRequest eventData) {
        long systemTime = SystemClock.elapsedRealtime();
        EventData fetchConfig;
        try {
            fetchConfig = fetchConfig(eventData, true, null, null);
        } catch (Throwable e) {
            ((TimingMarker) timer).record(systemTime, decode("4e5c4f697c5c55535f686948584746", 18));
            throw e;
        }
        ((TimingMarker) timer).record(systemTime, decode("4e73604653737a7c70474667776869", 61));
        return fetchConfig;
    }

    /**
     * Uncached path: no latch wait, the given wrapper is used, and the timer itself is passed as
     * the marker.
     */
    @Override
    public final EventData load(CollectRequest eventData, ResultWrapper resultWrapper) {
        long systemTime = SystemClock.elapsedRealtime();
        EventData fetchConfig;
        try {
            fetchConfig = fetchConfig(eventData, false, resultWrapper, timer);
        } catch (Throwable e) {
            ((TimingMarker) timer).record(systemTime, decode("483f3f2b3e1c0d2c3c2322", 118));
            throw e;
        }
        ((TimingMarker) timer).record(systemTime, decode("4835352134160726362928", 124));
        return fetchConfig;
    }

    /**
     * The instance lock guards only the in-memory read, so concurrent callers don't overlap there,
     * while the stored-record lookup, the latch wait and the fallback build run unlocked. The
     * returned EventData is labelled differently for a found token and for a built fallback.
     */
    public final EventData fetchConfig(CollectRequest source, boolean useCache, ResultWrapper cache,
            MarkerInterface anchor) {
        Context context = AppContextHolder.getContext();
        String token;
        synchronized (this) {
            long systemTime = SystemClock.elapsedRealtime();
            token = null;
            String doneText;
            try {
                TimedRecord timedRecord = TokenCache.get(source.config);
                if (timedRecord != null) {
                    String value = timedRecord.value;
                    // && binds tighter than ||, so the flag is (useCache && !cacheRefreshed) ||
                    // expired; for example useCache false with an unexpired record gives false,
                    // which selects transform mode 0.
                    String resolved = resolveText(useCache && !cacheRefreshed || timedRecord.expired, value);
                    if (!TextUtils.isEmpty(resolved)) {
                        token = resolved;
                    }
                }
                // The catch swallows any throwable from the cache read and records a different
                // label, leaving token null so the fallbacks run.
                doneText = decode("4e3c2f0810333c361713290f191d1636362935", 114);
            } catch (Throwable e) {
                doneText = decode("4e4251766e4d4248696d57716763684848574b", 12);
            }
            ((TimingMarker) timer).record(systemTime, doneText);
        }
        if (TextUtils.isEmpty(token)) {
            CollectorConfig config = source.config;
            // The stored record is consulted only when the provider check returns false, and a
            // record with an empty value is ignored.
            if (!TokenProvider.check.isAllowed(context, config)) {
                TimedRecord load = TokenCache.load(context, source.config);
                if (load != null) {
                    String value = load.value;
                    if (!TextUtils.isEmpty(value)) {
                        // The loaded record is put back into memory so later TokenCache.get calls
                        // find it without another load.
                        TokenCache.update(load, source.config);
                        token = resolveText(load.expired, value);
                    }
                }
            }
        }
        if (TextUtils.isEmpty(token)) {
            // The wait happens only on the cached path and only while the latch is still open; a
            // timeout is logged with its length in milliseconds but doesn't stop the fallback.
            if (useCache && source.latch.getCount() != 0L) {
                long waitTime = SystemClock.elapsedRealtime();
                long timeout = source.config.waitTimeoutMs;
                String waitText;
                int waitKey;
                try {
                    if (!source.latch.await(timeout, TimeUnit.MILLISECONDS)) {
                        ExceptionLogger.log(LoadErrors.tagWait,
                                decode("66152e7b60266978392732322826687b322b277035", 99) + timeout);
                    }
                    waitText = "4b00040e1a1025251631290a050f2e2a10";
                    waitKey = 75;
                } catch (Throwable e) {
                    waitText = "4b5c5852464c79794a6d7556595372764c";
                    waitKey = 23;
                }
                ((TimingMarker) timer).record(waitTime, decode(waitText, waitKey));
            }
            // Null arguments fall back to the suppliers held by the request.
            ResultWrapper entry = cache == null ? (ResultWrapper) source.defaultResult.get() : cache;
            MarkerInterface marker = anchor == null ? (MarkerInterface) source.defaultMarker.get() : anchor;
            String build = TokenCache.build(AppContextHolder.getContext(), source, entry, marker);
            return new EventData(EventData.decode("2876717177", 78), build, "", 0, 0,
                    EventData.decode("4e635345435345", 102), "");
        }
        return new EventData(EventData.decode("2814131315", 44), token, "", 0, 0,
                EventData.decode("4e477761677761", 66), "");
    }

    /**
     * Null or empty text gives "" without calling transform; otherwise z true selects transform
     * mode 1 and false selects mode 0.
     */
    public final String resolveText(boolean z, String z_i_z) {
        long systemTime = SystemClock.elapsedRealtime();
        String result;
        try {
            result = !TextUtils.isEmpty(z_i_z) ? z ? TokenCache.transform(1, z_i_z) : TokenCache.transform(0, z_i_z) : "";
        } catch (Throwable e) {
            ((TimingMarker) timer).record(systemTime, decode("4a0a071e15110030280b040e2f2b11", 74));
            throw e;
        }
        ((TimingMarker) timer).record(systemTime, decode("4a5d5049424657677f5c5359787c46", 29));
        return result;
    }

    public static void dispatchCallback(String str, int i, String str2) {
        // Builds a_2 from the three arguments and a fixed 2, and posts it to the handler of
        // InstanceHolder.instance.
        InstanceHolder.instance.handler.post(new a_2(str, i, str2, 2));
    }

    // Hex string whose bytes are XOR-chained with a key derived from i
    public static String decode(String str, int i) {
        // Any exception, including an invalid charset or a short input that makes bArr[0] fail,
        // returns the empty string instead of throwing.
        String str2 = "";
        try {
            // Halving rounds down, so an odd trailing character is ignored.
            int length = str.length() / 2;
            char[] cArr = str.toCharArray();
            byte[] bArr = new byte[length];
            String str3 = "0123456789abcdef";
            for (int i2 = 0; i2 < length; i2++) {
                // The first character gives the high nibble and the second the low one; a
                // character outside the lower-case table gives indexOf -1, which sets every bit,
                // so that byte becomes 0xFF.
                bArr[i2] = (byte) (str3.indexOf(cArr[i2 * 2 + 1]) | (str3.indexOf(cArr[i2 * 2]) << 4));
            }
            // Each later byte is XORed with the already-decoded previous byte and with b, so
            // decoding must run from left to right; with i equal to 76, b is 0 and only the
            // previous byte is mixed in.
            byte b = (byte) (i ^ 76);
            bArr[0] = (byte) (bArr[0] ^ 41);
            for (int i3 = 1; i3 < length; i3++) {
                bArr[i3] = (byte) (bArr[i3] ^ bArr[i3 - 1] ^ b);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception e) {
            return str2;
        }
    }

    public static void callNative(String str, int i, String str2) {
        // i is boxed to an Integer in the argument array, and 67 is passed as the first argument.
        HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(67, new Object[]{str, i, str2});
    }
}
