// Stand-in for Play Services' TaskUtil (renamed app.charrange.TaskUtils): a successful status completes the task with the value, any other fails it with an ApiException.
package app.charrange;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskUtils {
    private TaskUtils() {}

    public static void setResultOrException(Status status, Object value, TaskCompletionSource source) {
        if (status != null && status.isSuccess()) {
            source.d(value);
        } else {
            source.setException(new ApiException(status == null ? 8 : status.statusCode, status == null ? null : status.statusMessage));
        }
    }
}
