// Stand-in for the Facebook SDK's Model (renamed model.ModelRegistry): the loaded weights by name, the rule file of each use case, and the weight-name aliases.
package model;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ModelRegistry {
    public static final Map<String, String> keyAliases = new HashMap<>();

    static {
        keyAliases.put("embedding.weight", "embed.weight");
        keyAliases.put("dense1.weight", "fc1.weight");
        keyAliases.put("dense2.weight", "fc2.weight");
        keyAliases.put("dense3.weight", "fc3.weight");
        keyAliases.put("dense1.bias", "fc1.bias");
        keyAliases.put("dense2.bias", "fc2.bias");
        keyAliases.put("dense3.bias", "fc3.bias");
    }

    public final Map<String, FloatTensor> weights;
    public final Map<String, File> rules = new ConcurrentHashMap<>();

    public ModelRegistry(Map<String, FloatTensor> weights) {
        if (weights.isEmpty()) {
            throw new IllegalArgumentException("no weights");
        }
        this.weights = weights;
    }

    public void addRules(String useCase, File ruleFile) {
        rules.put(useCase, ruleFile);
    }
}
