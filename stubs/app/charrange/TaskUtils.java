// Stand-in for Play Services' TaskUtil (renamed app.charrange.TaskUtils): a successful status gives the value, any other an ApiException.
package app.charrange;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;

import app.tasks.CompletionSource;

public final class TaskUtils {
    public static void setResultOrException(Status status, Object value, CompletionSource source) {
        if (status.isSuccess()) {
            source.trySetResult(value);
        } else {
            source.trySetException(new ApiException(status.statusCode, status.statusMessage));
        }
    }
}
