/*
 * commitSuccess and commitFail both go through commit, which builds one alarm event map and hands
 * it to EventRepository under the module and monitor point. setResultOrException completes a Play
 * Services task from a Status.
 */
package app.charrange;

import java.util.HashMap;
import java.util.Map;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

import app.monitor.AppMonitorDelegate;
import config.DebugConfig;
import event.EventRepository;
import event.EventType;
import sampling.SamplingManager;

/**
 * Alarm points: a success or a failure with its code and message, kept once monitoring runs and the point is sampled.
 * The name also stands for Play Services' TaskUtil (setResultOrException), which callers import under it.
 */
public final class TaskUtils {
    private TaskUtils() {}

    public static void commitSuccess(String module, String monitorPoint, Map args) {
        commit(module, monitorPoint, true, null, null, args);
    }

    public static void commitFail(String module, String monitorPoint, String errorCode, String errorMessage, Map args) {
        commit(module, monitorPoint, false, errorCode, errorMessage, args);
    }

    private static void commit(String module, String monitorPoint, boolean success, String errorCode, String errorMessage, Map args) {
        // Nothing is recorded before AppMonitorDelegate is initialized or while DebugConfig.closed
        // is set.
        if (!AppMonitorDelegate.initialized || DebugConfig.closed) return;
        EventType type = EventType.ALARM;
        // The ALARM type must be open. ignoreSampling then skips the sampling check; otherwise
        // SamplingManager decides per module and point.
        if (!type.open || !(AppMonitorDelegate.ignoreSampling || SamplingManager.isSampled(type, module, monitorPoint))) return;
        Map<String, Object> event = new HashMap<>();
        event.put("success", success);
        // errorCode and errorMsg are added only for failures, so a success event holds just
        // success and perhaps args.
        if (!success) {
            event.put("errorCode", errorCode);
            event.put("errorMsg", errorMessage);
        }
        if (args != null) event.put("args", args);
        EventRepository.getInstance().commit(EventRepository.obtain(type.eventId, event), module, monitorPoint);
    }

    public static void setResultOrException(Status status, Object value, TaskCompletionSource source) {
        if (status != null && status.isSuccess()) {
            source.d(value);
        } else {
            // A null status becomes an ApiException with code 8 and no message. A non-success
            // status keeps its own code and message.
            source.setException(new ApiException(status == null ? 8 : status.statusCode, status == null ? null : status.statusMessage));
        }
    }
}
