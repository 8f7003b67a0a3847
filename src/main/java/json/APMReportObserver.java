package json;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

import apm.report.ReportConfig;

/**
 * An observer of APM reports, with the config it reports under.
 */
public class APMReportObserver {
    public ReportConfig config;

    /** The JSON object text as a map; text that is not a JSON object gives an empty map. */
    public static HashMap jsonToMap(String text) {
        HashMap<String, Object> map = new HashMap<>();
        try {
            JSONObject json = new JSONObject(text);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!json.isNull(key)) {
                    map.put(key, json.get(key));
                }
            }
        } catch (JSONException e) {
            return map;
        }
        return map;
    }
}
