/*
 * Builds a RateConfig from JSON and a time provider; may throw JSONException.
 */
package app.support2;

import org.json.JSONException;
import org.json.JSONObject;

import pm.MemoryEventStore;

public interface SettingsParser {
    RateConfig parse(MemoryEventStore currentTimeProvider, JSONObject json) throws JSONException;
}
