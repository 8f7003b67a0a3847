/*
 * Runs one reporting pass for an event type and always ends by handing the service a
 * SessionPayload, unless the pass is skipped. run() calls prepare(), which first asks the edit
 * callback for a ReportItem and uses it directly when it is valid. Otherwise prepare() picks a
 * ReportChannel by status code, resets the service, collects a value, and then either claims the
 * upload step, sends a built payload, or produces an error result. Along the way it shares state
 * with the service: its timer, step, gate and queue under the service lock, latch, lastResult and
 * failed flag. Any throwable in the pass becomes a code-1100 error payload.
 */
package com.telriren.android;

import android.os.SystemClock;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Meant to run once per event on a worker thread. It holds no state of its own beyond its
 * collaborators.
 */
public final class ReportWorker implements Runnable {

    public final EventType eventType;
    public final EditCallback editCallback;
    public final EmptyPlaceholder placeholder;
    public final SdkServiceBase service;
    /**
     * Cast to PerformanceTimer wherever it records timings, so a timer of another MarkerInterface
     * type makes those calls throw.
     */
    public final MarkerInterface timer;

    public ReportWorker(DefaultEditCallback editCallback, EmptyPlaceholder placeholder, SdkServiceBase service,
            MarkerInterface timer, EventType eventType) {
        this.eventType = eventType;
        this.editCallback = editCallback;
        this.placeholder = placeholder;
        this.service = service;
        this.timer = timer;
    }

    // Decodes a hex string whose bytes are XOR-chained with a key derived from the given seed.
    public static String decodeString(String encoded, int seed) {
        try {
            int length = encoded.length() / 2;
            char[] chars = encoded.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                // Only lowercase digits map to 0–15; for example "a3" gives (10 << 4) | 3 = 163,
                // stored as byte -93.
                int high = "0123456789abcdef".indexOf(chars[pos]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[pos + 1]) | high);
            }
            // Each output byte folds in the previous output byte, so every character depends on
            // all the bytes before it. For seed 87 the key is 87 ^ 12 = 91.
            byte key = (byte) (seed ^ 0xc);
            byte current = (byte) (bytes[0] ^ 0x56);
            bytes[0] = current;
            for (int i = 1; i < length; i++) {
                current = (byte) (current ^ bytes[i] ^ key);
                bytes[i] = current;
            }
            // An empty input fails at bytes[0] and, like any other exception, is caught and turned
            // into "".
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    public final String getDescription() {
        // Appends the event type's string form to a fixed decoded prefix.
        return decodeString("127a4844515d6e794652545e526c7c4015085c4e485d0f0f5d40555b594c090b445d5c410f", 87) + this.eventType;
    }

    @Override
    public final void run() {
        // Taken before prepare() so that both the success and failure timings cover the whole
        // pass.
        long start = SystemClock.elapsedRealtime();
        try {
            StateHolder state = this.prepare();
            // A skipped pass reports nothing; prepare() asks for a skip only after a code-0 result
            // whose token matches a fixed value.
            if (state.skip) {
                return;
            }
            SessionPayload payload = state.payload;
            MarkerInterface payloadTimer = payload.timer = this.timer;
            String key = decodeString("246579", 110);
            ((PerformanceTimer) payloadTimer).record(start, key);
            this.service.report(payload);
        } catch (Throwable t) {
            StatsReporter.log(decodeString("317665", 120), t);
            CacheConfig cacheConfig = this.service.cacheConfig;
            Object[] args = new Object[]{decodeString("334c4a5744554c57501f19584051445a11", 93) + t.getMessage()};
            String message = String.format(Locale.US, ReportItem.decodeString("4c6658585c454413184a5d40400153580b", 22), args);
            String token = TokenCache.createToken(AppContextHolder.getContext(), cacheConfig, 1100, message);
            SessionPayload payload = new SessionPayload(SessionPayload.decodeString("285e59595f", 102), token, "", 0, 1100, message, "");
            MarkerInterface payloadTimer = payload.timer = this.timer;
            String key = decodeString("246579", 110);
            ((PerformanceTimer) payloadTimer).record(start, key);
            this.service.report(payload);
        }
    }

    public final StateHolder prepare() {
        // The timer is published on the service before any step runs.
        this.service.timerRef.set(this.timer);
        String labelKey = decodeString("22120f1a141603", 24);
        String label = this.eventType.label;
        ((PerformanceTimer) this.timer).values.put(labelKey, label);
        ConnectState connectState;
        // Only DEFAULT collects as CONNECTED; every other event type collects as DISCONNECTED.
        if (this.eventType == EventType.DEFAULT) {
            connectState = ConnectState.CONNECTED;
        } else {
            connectState = ConnectState.DISCONNECTED;
        }

        this.service.setStep(ReportStep.START);
        long collectStart = SystemClock.elapsedRealtime();
        ReportItem item = this.editCallback.collect(this.service, connectState);
        // A valid item returns early, without recording the collect timing. That timing is
        // recorded only on the fallback path below.
        if (item != null && item.valid) {
            SessionPayload payload = SessionPayload.build(this.service.cacheConfig, item);
            return new StateHolder(false, payload);
        }

        String collectKey = decodeString("377d7f79697f4f54727977", 115);
        ((PerformanceTimer) this.timer).record(collectStart, collectKey);
        int status = ((SdkService) this.service).statusProvider.getStatus().code;
        ReportChannel channel;
        // Status 0 and status 1 each select a channel; any other code yields a 1001 error payload
        // with the status appended to its message.
        if (status == 0) {
            channel = new SecureConfigLoader(this.timer);
        } else if (status == 1) {
            channel = new RemoteConfigFetcher(this.timer);
        } else {
            channel = null;
        }

        if (channel == null) {
            CacheConfig cacheConfig = this.service.cacheConfig;
            String message = ReportItem.decodeString("4a20385c7220372a2a6b3959162c6364313237282a316367352a3c26212063633a3e227c", 124) + status;
            String token = TokenCache.createToken(AppContextHolder.getContext(), cacheConfig, 1001, message == null ? "" : message);
            SessionPayload payload = new SessionPayload(SessionPayload.decodeString("285e59595f", 102), token, "", 0, 1001, message == null ? "" : message, "");
            return new StateHolder(false, payload);
        }

        this.service.setStep(ReportStep.WAIT);
        long waitStart = SystemClock.elapsedRealtime();
        SdkServiceBase waitService = this.service;
        long valueStart = SystemClock.elapsedRealtime();
        StringHolder error = new StringHolder();
        try {
            // Clears the shared log entries and resets the service before collection. The latch is
            // counted down only after collectValue returns.
            JsonLogCache.entries.clear();
            long resetStart = SystemClock.elapsedRealtime();
            waitService.reset();
            String resetKey = ReportChannel.decodeString("1f30243330313c0c0b262f2829", 116);
            ((PerformanceTimer) channel.timer).record(resetStart, resetKey);
            error.value = channel.collectValue(waitService, waitStart);
            waitService.latch.countDown();
        } catch (Throwable t) {
            String failKey = ReportChannel.decodeString("0e4d42414847567c6649", 18);
            ((PerformanceTimer) channel.timer).record(valueStart, failKey);
            // Rethrown after its timing is recorded, so run()'s catch builds the error payload.
            throw t;
        }
        String doneKey = ReportChannel.decodeString("0e5956555c534268725d", 6);
        ((PerformanceTimer) channel.timer).record(valueStart, doneKey);

        ResultWrapper result;
        // A non-empty collection error yields result code 1001, and no upload or send happens.
        if (!TextUtils.isEmpty(error.value)) {
            Object[] args = new Object[]{error.value};
            result = ResultWrapper.create(1001, String.format(Locale.US,
                    ResultWrapper.decodeString("43647c183664736e6e2f7d105f70737a75642735747b767a72397d7625", 42), args));
        } else {
            boolean uploadNow = false;
            if (this.eventType == EventType.DEFAULT) {
                SdkServiceBase gateService = this.service;
                // Only an idle gate with an empty queue moves straight to the upload step.
                synchronized (gateService.lock) {
                    if (gateService.gate == GateState.IDLE) {
                        // The gate becomes BUSY even when the queue is non-empty, and in that case
                        // the item is collected again as DISCONNECTED.
                        gateService.gate = GateState.BUSY;
                        if (gateService.queue.isEmpty()) {
                            gateService.stepRef.set(ReportStep.UPLOAD);
                            uploadNow = true;
                        }
                    }
                }
                if (!uploadNow) {
                    long recollectStart = SystemClock.elapsedRealtime();
                    item = this.editCallback.collect(this.service, ConnectState.DISCONNECTED);
                    String recollectKey = decodeString("37282a2c3c2a1a01272c2273", 38);
                    ((PerformanceTimer) this.timer).record(recollectStart, recollectKey);
                }
            }

            // Event types other than DEFAULT skip the gate and build from the item of the first
            // collect, which may be null or invalid.
            if (uploadNow) {
                result = ResultWrapper.create(0, ResultWrapper.decodeString("791f1f054c481a0f15151c0d051f11", 65));
            } else {
                this.service.setStep(ReportStep.COLLECT);
                Payload payload = channel.buildPayload(this.service, item);
                // A non-empty body marks a build failure and gives code 1001.
                if (!TextUtils.isEmpty(payload.body)) {
                    Object[] args = new Object[]{payload.body};
                    result = ResultWrapper.create(1001, String.format(
                            ResultWrapper.decodeString("430e16725c0e1904044517693b0410161c105c5d120100100c0a1c1852124f", 64), args));
                } else if (NetInfoUtil.getNetworkType(AppContextHolder.getContext()) != -1) {
                    this.service.setStep(ReportStep.RETRY);
                    result = channel.send(this.service, payload.report);
                    // A send that returns no item sets the service's failed flag.
                    if (result.item == null) {
                        this.service.failed.set(true);
                    }
                } else {
                    result = ResultWrapper.create(1002,
                            ResultWrapper.decodeString("5e754f5d464347151b495e4343025030754f5d46434715105f450a1f4949565b535d505715", 7));
                }
            }
        }

        // Stored for every path that reaches here, including the error results.
        this.service.lastResult.set(result);
        ReportItem resultItem = result.item;
        if (resultItem != null && resultItem.code == 0) {
            String uploadToken = ResultWrapper.decodeString("795f5f450c085a4f55555c4d455f51", 1);
            String token = result.item.token;
            // A null token is compared as "", so only a matching token on a code-0 item skips the
            // report.
            if (uploadToken.equals(token == null ? "" : token)) {
                return new StateHolder(true, null);
            }
        }
        // Every other result, errors included, is turned into a session payload by the chosen
        // channel.
        SessionPayload payload = channel.buildSession(this.service, result);
        return new StateHolder(false, payload);
    }
}
