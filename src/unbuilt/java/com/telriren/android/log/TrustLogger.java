package com.telriren.android.log;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telriren.android.LogEntry;
import com.telriren.android.LogHub;
import com.telriren.android.log.core.LogReporter;
import com.telriren.android.log.core.TLog;
import com.telriren.android.sdk.api.LogApi;

import java.lang.reflect.InvocationHandler;

import org.json.JSONObject;

/**
 * Each method forwards to the shared LogHub.reporter, so all state set here is process-wide, not
 * per instance.
 */
public class TrustLogger implements LogApi {


    @Override
    public void logEvent(Context context, int level, String logTag, String promptInfo, String logInfo,
                         String action, String target, int status, String bizCode, String logId) {
        LogEntry entry = new LogEntry(level, logTag, promptInfo, logInfo, action, target, status);
        LogHub.reporter.report(context, entry, bizCode, logId);
    }


    /**
     * Values are passed through unchanged; any range check on samplingRate happens in the
     * reporter.
     */
    @Override
    public void configureSampling(boolean enabled, double samplingRate) {
        LogHub.reporter.setSampling(enabled, samplingRate);
    }

    @Override
    public void setDelegate(InvocationHandler logs) {
        LogHub.reporter.delegate = logs;
    }

    @Override
    public void release() {
    }

    @Override
    public void logRecord(String event, String bucket, JSONObject pre, long whiteVal,
                          int sample, JSONObject resource, String callback) {
        // Null JSON arguments are replaced with empty objects, so TLog never receives null for
        // these fields.
        pre = pre == null ? new JSONObject() : pre;
        resource = resource == null ? new JSONObject() : resource;
        TLog log = new TLog(event, bucket, pre, whiteVal, sample, resource, callback);
        LogHub.reporter.record(log);
    }

    @Override
    public void flush() {
        LogHub.reporter.flush();
    }

    @Override
    public String getCachedId() {
        // When this feature is disabled the method returns an empty string without touching the
        // cache or preferences.
        if (!LogHub.reporter.isEnabled(LogReporter.decode("6f12013036031218323d", 38))) {
            return "";
        }
        final LogReporter reporter = LogHub.reporter;
        // The in-memory id takes precedence; preferences are read only when it is empty.
        if (!TextUtils.isEmpty(reporter.cachedId)) {
            return reporter.cachedId;
        }
        // A reporter without a context yields an empty string instead of failing.
        SharedPreferences pref = reporter.context == null ? null : reporter.context.getSharedPreferences(
                LogReporter.decode("7c052e39021a2126161d", 35),
                0);
        return pref == null ? "" : pref.getString(LogReporter.decode("641318283b0d1d", 38), "");
    }

    @Override
    public void setTag(String tag) {
        LogHub.reporter.setTag(tag);
    }

    @Override
    public void setLogLevel(int logLevel) {
        final LogReporter reporter = LogHub.reporter;
        // The level changes only when the feature is enabled and an entry exists; otherwise the
        // call is silently ignored.
        if (reporter.isEnabled(LogReporter.decode("7d3c2d3c2c281111282c111e3130", 15))
                && reporter.entry != null) {
            reporter.entry.level = logLevel;
        }
    }

    @Override
    public void setPrefix(String prefix) {
        LogHub.reporter.setPrefix(prefix);
    }

    @Override
    public void setCallback(InvocationHandler callback) {
        // Passing null clears the callback.
        if (callback == null) {
            LogHub.reporter.callback = null;
        } else {
            LogHub.reporter.callback = callback;
        }
    }

    @Override
    public boolean isSampled(long weight) {
        return LogHub.reporter.isSampled(weight);
    }
}
