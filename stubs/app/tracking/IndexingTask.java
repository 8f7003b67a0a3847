// Stand-in for the Facebook SDK's view-indexing timer task (renamed app.tracking.IndexingTask): counts its runs.
package app.tracking;

import java.util.TimerTask;

public class IndexingTask extends TimerTask {
    public volatile int runs;

    @Override
    public void run() {
        runs++;
    }
}
