/*
 * Base for one network call: subclasses supply the URL, method, params, body, content type,
 * response type and report name, and this class turns them into an HttpRequest, runs it through
 * HttpClientUtil with a PolicyUpdater, parses the reply with a JsonPayloadParser and records the
 * outcome through StatsReporter. dispatch queues execute on the shared executor; execute calls
 * performRequest and hands the result to the InitWorker. On failure, the worker's coordinator
 * either retries or reports an error, depending on its failure count. Each stage marks a
 * TimingMarker when one is passed in.
 */
package com.telriren.android;

import android.os.SystemClock;
import android.util.Log;

import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

public abstract class ReportTask {
    public final CacheConfig config;
    public final JsonPayloadParser parser;

    // Decodes a hex string whose bytes are xor-chained with a per-call key.
    public static String decode(String str, int i) {
        // Same chained decoding as DisplayInfo.decode, but with different constants for the key
        // mix and the first byte.
        int i2 = i ^ 67;
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            String substring = "0123456789abcdef";
            byte[] bArr = new byte[length];
            int i3 = 0;
            for (int i4 = 0; i4 < length; i4++) {
                int i5 = i3 + 1;
                int indexOf = substring.indexOf(charArray[i3]);
                i3 = i5 + 1;
                bArr[i4] = (byte) ((indexOf << 4) | substring.indexOf(charArray[i5]));
            }
            bArr[0] = (byte) (bArr[0] ^ '\f');
            for (int i6 = 1; i6 < length; i6++) {
                byte b = bArr[i6];
                bArr[i6] = (byte) (bArr[i6 - 1] ^ b ^ i2);
            }
            return new String(bArr, "UTF-8");
        } catch (Exception unused) {
            return "";
        }
    }

    /**
     * Called by report to fill the first of the two JSON objects it records; the second carries
     * only the stack trace on failure.
     */
    public abstract void fillExtra(JSONObject jSONObject, Marker marker);

    public abstract byte[] getBody();

    public abstract String getContentType();

    public abstract String getMethod();

    public abstract Map getParams();

    public abstract String getReportName();

    public abstract Class getResponseType();

    public abstract String getUrl();

    public ReportTask(CacheConfig cacheConfig) {
        this.config = cacheConfig;
        this.parser = new JsonPayloadParser();
    }

    /**
     * Returns null unless overridden, and buildRequest copies that null straight into the request
     * headers.
     */
    public Map getHeaders() {
        return null;
    }

    public final void dispatch(InitWorker initWorker) {
        // When the executor rejects the task, the failure is handled on the caller's thread with
        // the same retry-or-report rule as execute uses, with -1 as the first format argument.
        if (!InstanceHolder.instance.executor.offer(() -> execute(initWorker))) {
            String reason = decode("5f211a1c1000081854590d111541450403095a5716191418105b", 82);
            InitCoordinator coordinator = initWorker.coordinator;
            CountDownLatch latch = initWorker.latch;
            String message = String.format(Locale.US, InitWorker.decode("6c546e7c676266341a487f626223743e357429", 74), -1, reason);
            InitCallback callback = initWorker.callback;
            // The first failure retries and later ones report: the count goes 0 to 1 and retries,
            // then 1 to 2 and calls reportError.
            if (coordinator.failureCount.incrementAndGet() > 1) {
                coordinator.reportError(message, latch, callback);
                return;
            }
            coordinator.retry(latch, callback);
        }
    }

    public final HttpRequest buildRequest() {
        HttpRequest httpRequest = new HttpRequest();
        httpRequest.url = getUrl();
        httpRequest.method = getMethod();
        httpRequest.headers = getHeaders();
        httpRequest.params = getParams();
        httpRequest.body = getBody();
        // Every request built here gets retryCount 2, whatever the subclass.
        httpRequest.retryCount = 2;
        httpRequest.contentType = getContentType();
        return httpRequest;
    }

    public SdkServiceBase getServiceBase() {
        return null;
    }

    public CertificateVerifyCallback getVerifyCallback() {
        return null;
    }

    /**
     * Never throws: any failure while building or recording the stats is swallowed, so it cannot
     * replace the outcome of performRequest.
     */
    public final void report(boolean z, long j, Marker marker, Throwable th) {
        try {
            JSONObject jSONObject = new JSONObject();
            JSONObject jSONObject2 = new JSONObject();
            fillExtra(jSONObject, marker);
            if (th != null) {
                jSONObject2.put(decode("7f2230272d", 102), Log.getStackTraceString(th));
            }
            // Duration runs from the start time j passed in; success is sent as 0 and failure as
            // -1.
            StatsReporter.record(StatsReporter.decode("186379", 39), getReportName(), z ? 0 : -1, SystemClock.elapsedRealtime() - j, jSONObject, jSONObject2);
        } catch (Throwable unused) {
        }
    }

    // Sends the request, parses the response and reports the outcome with its duration.
    public final EntryData performRequest(MarkerInterface markerInterface) throws TrustException {
        // Start of the whole call, used by report for the total duration; the later stamps time
        // only the send and parse stages for the markers.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        EntryData entryData = null;
        try {
            HttpRequest buildRequest = buildRequest();
            CertificateVerifyCallback verifyCallback = getVerifyCallback();
            PolicyUpdater policyUpdater = new PolicyUpdater(new EnvironmentHolder(getServiceBase()), verifyCallback);
            HttpLogger.logRequest(buildRequest);
            long elapsedRealtime2 = SystemClock.elapsedRealtime();
            ProbeResult probeResult;
            try {
                probeResult = HttpClientUtil.execute(this.config, buildRequest, policyUpdater);
            } catch (Throwable th) {
                // The failure is logged and rethrown, and the inner catch takes that same
                // exception, marks the failure label and rethrows it, so one exception is both
                // logged and marked.
                try {
                    HttpLogger.logFailure(th, buildRequest, elapsedRealtime2);
                    throw th;
                } catch (Throwable th2) {
                    String failedLabel = decode("7e272434202637", 115);
                    // The cast and mark call sit in their own catch, so a marker of another type
                    // or a failing mark never changes the request outcome.
                    if (markerInterface != null) {
                        try {
                            ((TimingMarker) markerInterface).mark(elapsedRealtime2, failedLabel);
                        } catch (Throwable unused) {
                        }
                    }
                    throw th2;
                }
            }
            String sentLabel = decode("7e393a2a3e3829", 109);
            if (markerInterface != null) {
                try {
                    ((TimingMarker) markerInterface).mark(elapsedRealtime2, sentLabel);
                } catch (Throwable unused) {
                }
            }
            HttpLogger.logResponse(elapsedRealtime2, probeResult, buildRequest);
            long elapsedRealtime3 = SystemClock.elapsedRealtime();
            try {
                // The subclass's response type drives parsing; a parse error marks its own label
                // and then reaches the outer catch.
                entryData = this.parser.parse(probeResult, getResponseType());
            } catch (Throwable th) {
                String parseFailedLabel = decode("7c0f0d1f08292908", 93);
                if (markerInterface != null) {
                    try {
                        ((TimingMarker) markerInterface).mark(elapsedRealtime3, parseFailedLabel);
                    } catch (Throwable unused3) {
                    }
                }
                throw th;
            }
            String parsedLabel = decode("7c3b392b3c1d1d3c", 105);
            if (markerInterface != null) {
                try {
                    ((TimingMarker) markerInterface).mark(elapsedRealtime3, parsedLabel);
                } catch (Throwable unused2) {
                }
            }
        } catch (Throwable th3) {
            // Any failure, including one from buildRequest or the subclass getters, leaves wrapped
            // in TrustException, and the finally sends the failure report before it propagates.
            try {
                throw new TrustException(th3);
            } finally {
                report(false, elapsedRealtime, entryData != null ? (Marker) entryData.marker : null, th3);
            }
        }
        // The success report is sent only after sending and parsing both completed, using the
        // marker carried by the parsed entry.
        report(true, elapsedRealtime, (Marker) entryData.marker, null);
        return entryData;
    }

    public final void execute(InitWorker initWorker) {
        try {
            // No marker is passed here, so on this path none of the stage labels are recorded.
            EntryData entryData = performRequest(null);
            if (initWorker != null) {
                initWorker.onResult(entryData);
            }
        } catch (TrustException e) {
            // With a null initWorker, both success and failure go unnoticed apart from the stats
            // report.
            if (initWorker != null) {
                String reason = e.getMessage();
                InitCoordinator coordinator = initWorker.coordinator;
                CountDownLatch latch = initWorker.latch;
                String message = String.format(Locale.US, InitWorker.decode("6c546e7c676266341a487f626223743e357429", 74), -1, reason);
                InitCallback callback = initWorker.callback;
                if (coordinator.failureCount.incrementAndGet() > 1) {
                    coordinator.reportError(message, latch, callback);
                } else {
                    coordinator.retry(latch, callback);
                }
            }
        }
    }
}
