package statsink;

import com.velvidex.lib.insight.api.InsightBean;

/**
 * Takes built events: stat batches them, sync asks for an immediate send.
 */
public interface InsightStatSink {
    void stat(InsightBean bean);

    void sync(InsightBean bean);
}
