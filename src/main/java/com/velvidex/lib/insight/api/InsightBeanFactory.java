/*
 * Creates InsightBean instances, including rebuilding one from the JSON that toJson produces.
 */
package com.velvidex.lib.insight.api;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InsightBeanFactory {
    static InsightBean create(String key) {

        return new InsightBean(key);
    }

    static InsightBean create(String key, Map<String, Object> params) {

        return new InsightBean(key, params);
    }

    public static InsightBean createFromJson(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            Iterator<String> it = jsonObject.keys();
            Map<String, Object> result = new HashMap<>();
            while (it.hasNext()) {
                String key = it.next();
                Object val = jsonObject.get(key);
                // A # marks a float key written by InsightBean.put: the text before the first #
                // becomes the key and numeric values become floats, e.g. "speed#": 3 gives "speed"
                // mapped to 3.0f.
                if (key.contains("#")) {
                    key = key.split("#")[0];
                    if (val instanceof Number) {
                        val = ((Number) val).floatValue();
                    }

                }
                result.put(key, val);
            }
            // The "key" entry becomes the bean key and is removed from the params; if it is
            // missing, the key is null, and malformed JSON returns null after printing the stack
            // trace.
            String key = (String) result.get("key");
            result.remove("key");

            return InsightBeanFactory.create(key, result);

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
