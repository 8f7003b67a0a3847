/*
 * Sampling config that, besides its own rate, keeps a lazily built list of ConditionRule objects
 * parsed from the JSON "extra" array; each of its five getters returns 0.
 */
package app.sampling.config;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExtraConfig extends AbstractSamplingConfig {

    //附加的条件规则列表
    public ArrayList extras;


    @Override
    public int getFlagCount() {
        return 0;
    }

    @Override
    public int getStatus() {
        return 0;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    @Override
    public int getCategory() {
        return 0;
    }

    @Override
    public int getReportMode() {
        return 0;
    }

    /**
     * Reads this object's own sampling first, so each new rule starts with it as a default, then
     * takes its own entry's sampling when present. extras stays null if the array is absent or
     * empty; an exception stops the loop but keeps rules already added.
     */
    public void parseExtras(JSONObject json) {
        parseSampling(json);
        try {
            JSONArray array = json.optJSONArray("extra");
            if (null != array) {
                for (int i = 0; i < array.length(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    ConditionRule rule = new ConditionRule(sampling, 0);
                    rule.conditions = new HashMap();
                    if (null == extras) {
                        extras = new ArrayList();

                    }
                    extras.add(rule);
                    rule.parseSampling(obj);
                }

            }
        } catch (Exception e) {
        }

    }

    public ExtraConfig(int sampling, int kind) {
        super(sampling, kind);
    }
}
