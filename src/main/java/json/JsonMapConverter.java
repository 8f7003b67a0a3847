/*
 * Parses a JSON object string into a flat map of its top-level keys, leaving out keys whose value
 * is JSON null. A parse error is printed and logged, and the map is returned anyway, so
 * {"a":1,"b":null} gives {a=1} while malformed text gives an empty map.
 */
package json;

import apm.report.ReportConfig;

import java.util.HashMap;
import java.util.Iterator;

import com.dalvenix.core.log.L;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonMapConverter {

  public ReportConfig helper;

  public static HashMap jsonToMap(String json) {
    HashMap map = new HashMap();

    try {
      JSONObject object = new JSONObject(json);
      Iterator keys = object.keys();

      while (keys.hasNext()) {
        String key = (String) keys.next();
        Object value = object.get(key);
        // Null members are dropped, so a key missing from the map can mean absent or null.
        if (!object.isNull(key)) {
          map.put(key, value);
        }
      }
    } catch (JSONException e) {
      e.printStackTrace();
      L.logFormat("InsightReport", "h5 convertJsonToMap error : %s", e.toString());
    }

    return map;
  }

}
