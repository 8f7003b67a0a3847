/*
 * Sampling rule that pairs a conditions map with the sampling rate it inherits from
 * AbstractSamplingConfig; each of its five getters returns 0.
 */
package app.sampling.config;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * 该采样配置类用来包含采样条件，以及当条件匹配时的采样比率，
 * 其中conditions是该采样配置包含的采样条件，sampling是采样率，
 * matchesCondition()根据采样条件、采样率以及传入的属性来决定是否采样
 */
public final class ConditionRule extends AbstractSamplingConfig {
    public HashMap conditions;


    /**
     * Returns null unless both extraMap and conditions are non-null. With an empty conditions map
     * it samples when randomSeed is below sampling; e.g. seed 12 with sampling 30 gives true, and
     * seed 30 gives false.
     */
    public final Boolean matchesCondition(int randomSeed, Map extraMap) {
        HashMap conditionMap = conditions;
        if (extraMap != null && null != conditionMap) {
                Iterator iterator = conditionMap.keySet().iterator();
                if (!iterator.hasNext()) {
                    return randomSeed < sampling;
                }
                String key = (String) iterator.next();
                if (null == conditionMap.get(key)) {
                    String key2 = (String) extraMap.get(key);
                    throw  null;

                }
                throw new ClassCastException();

        } else {

            return null;
        }
    }

    @Override
    public int getReportMode() {
        return 0;
    }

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

    /**
     * Unlike the base no-argument constructor, kind comes from the caller; ExtraConfig passes 0.
     */
    public ConditionRule(int sampling, int kind) {
        super(sampling, kind);
    }
}
