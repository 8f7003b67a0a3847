package tracking;

import java.util.Map;

/**
 * Receiver of APM events and traces.
 */
public interface AlertListener {
    void reportEvent(String name, Map params);

    void reportTrace(String name, Map params);

    void onEvent(String name, Map params);
}
