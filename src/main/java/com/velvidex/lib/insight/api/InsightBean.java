/*
 * One statistics event: a key plus a parameter map. buildBean fills it with a timestamp, then the
 * non-empty changeable global params, then the caller's params, so later sources overwrite earlier
 * ones. toJson writes the key into the map itself, and InsightBeanFactory.createFromJson reverses
 * this.
 */
package com.velvidex.lib.insight.api;

import android.text.TextUtils;

import com.dalvenix.core.log.L;
import com.velvidex.lib.insight.global.GlobalParams;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class InsightBean {
    private String key;
    private Map<String, Object> params = new HashMap<>();


    public static InsightBean buildBean(String key ,Map<String,Object> params){
        InsightBean bean = InsightBeanFactory.create(key);
        // Network time is preferred and 0 falls back to the device clock; the millisecond value is
        // stored as whole seconds, e.g. 12345 becomes "12".
        long time = InsightBatch.getInstance().getTimeSource().getNetworkTime();
        if(time == 0){
            time = System.currentTimeMillis();
        }

       bean.put("timestamp","" + (time / 1000));

        Iterator<Map.Entry<String, Object>> iterator = GlobalParams.getInstance().getChangeableParams().entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String value = String.valueOf(entry.getValue());
            // String.valueOf turns a null value into "null", which is not empty, so only empty
            // strings are skipped.
            if (TextUtils.isEmpty(value)) {
                continue;
            }
            bean.put(entry.getKey(), value);

        }

        // Passing isCover true lets caller params replace the timestamp or a global param that has
        // the same key.
        bean.put(params, true);
        return bean;
    }

    public String getKey() {
        return key;
    }

    public Map<String, Object> getMap() {
        return params;
    }

    public void put(String key, String value) {
        params.put(key, value);
    }


    public String toJson() {
        // Adds "key" to the params map itself, so the entry stays after the call and overwrites
        // any param named key.
        params.put("key", key);
        return new JSONObject(params).toString();
    }

    public void put(Map<String, Object> params, boolean isCover) {
        if (params == null || params.isEmpty()) {
            return;
        }
        Iterator<Map.Entry<String, Object>> iterator = params.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Object> entry = iterator.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            // A float or double whose text ends in .0, .00 or .000 gets a trailing # on its key;
            // e.g. 3.0 under "speed" is stored as "speed#", and createFromJson strips the # and
            // turns the number back into a float.
            if (
                    (value instanceof Float
                            || value instanceof Double)
                            && (value.toString().endsWith(".0")
                            || value.toString().endsWith(".00")
                            || value.toString().endsWith(".000")
                    )
                    ) {
                key = key + "#";
            }
            if (isCover) {
                this.params.put(key, value);
            } else {
                // Without cover, an existing key keeps its value and the new value is only logged
                // at verbose level.
                if(this.params.containsKey(key)){
                    L.verbose(this, "value-cover:isCover=%b,key=%s,old-value=%s,new-value=%s,ignore-value=%s",
                        isCover, key, this.params.get(key), this.params.get(key), value);
                    continue;
                }
                this.params.put(key,value);
            }
        }
    }

    protected InsightBean(String key) {
        this.key = key;
    }

    protected InsightBean(String key, Map<String, Object> params) {
        this.params = params;
        this.key = key;
    }

}
