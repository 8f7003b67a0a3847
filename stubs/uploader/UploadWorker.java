// Stand-in for a renamed library class (uploader.UploadWorker): Sentry's PropagationContext (a fresh trace id) and Datatransport's uploader log of attempts.
package uploader;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadWorker {
    public final String traceId = UUID.randomUUID().toString().replace("-", "");
    public final List<Object[]> attempts = new CopyOnWriteArrayList<>();

    public void logAttempt(Object event, int attempts, boolean success) {
        this.attempts.add(new Object[] {event, attempts, success});
    }
}
