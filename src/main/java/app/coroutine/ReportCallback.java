package app.coroutine;

/** The suspend function a SuspendContinuation resumes: report, called again with its frame. */
public interface ReportCallback {
    Object report(SuspendContinuation continuation);
}
