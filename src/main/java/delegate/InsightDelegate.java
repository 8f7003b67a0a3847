package delegate;

import com.velvidex.lib.insight.global.InsightConfig;

import java.util.Map;

/**
 * A tracker: init with a config, then apply (batched) or commit (sent at once) events.
 */
public interface InsightDelegate {
    void init(InsightConfig config);

    void apply(String name, Map<String, Object> params);

    void commit(String name, Map<String, Object> params);
}
