// Stand-in for the DataStore SharedPreferences migrate step (renamed y3.MigrationFunction, kind 3): copies the
// preferences' values into a map of current data.
package y3;

import android.content.SharedPreferences;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function2;

public final class MigrationFunction implements Function2<Object, Object, Object> {
    public final int kind;
    public final Object extra;

    public MigrationFunction(int kind, Object extra) {
        this.kind = kind;
        this.extra = extra;
    }

    @Override
    public Object invoke(Object preferences, Object currentData) {
        Map<String, Object> out = new LinkedHashMap<>();
        if (currentData instanceof Map) {
            out.putAll((Map<String, Object>) currentData);
        }
        for (Map.Entry<String, ?> e : ((SharedPreferences) preferences).getAll().entrySet()) {
            if (!out.containsKey(e.getKey())) {
                out.put(e.getKey(), e.getValue());
            }
        }
        return out;
    }
}
