// Stand-in for a media loader's callback (renamed report.ReportCallback): told when a load is canceled, finishes or fails.
package report;

import java.io.IOException;
import loader.LoadTask;
import retry.ErrorAction;

public interface ReportCallback {
    void onStatusUpdate(LoadTask task, long elapsedMs, long loadMs, boolean released);

    void onTransferFinished(LoadTask task, long elapsedMs, long loadMs);

    ErrorAction shouldRetry(LoadTask task, long elapsedMs, long loadMs, IOException error, int errorCount);
}
