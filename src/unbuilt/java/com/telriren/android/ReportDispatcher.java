/*
 * Checks one key and value from a TokenProvider against the config's RuleRegistry and passes the
 * pair to HelperJNI. dispatch reads the key, asks isAllowed about category 117 ('u'), drops null
 * or empty values, then makes the native call with 90 and a two-element array. Any throwable along
 * the way is swallowed.
 */
package com.telriren.android;

import com.telriren.android.shell.common.HelperJNI;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public abstract class ReportDispatcher {

    public static void dispatch(SdkConfig privateConfig, TokenProvider provider) {
        try {
            String key = provider.getKey();
            // The char 'u' is 117, the same category number isAllowed uses to look up the
            // registry.
            if (!isAllowed(privateConfig, key, new int[] { 'u' })) {
                return;
            }
            Object value = provider.get();
            // The && binds before the ||, so the length test applies only to CharSequence values.
            if (value == null || value instanceof CharSequence && ((CharSequence)
                    value).length() == 0) {
                return;
            }
            HelperJNI.EE₤E₤₤₤E£₤£E₤££E£₤E(90, new Object[] {
                    key, value });
        } catch (Throwable t) { }
    }

    // Checks whether the key may be reported for category 117 under the given config.
    public static boolean isAllowed(SdkConfig config, String key, int[] categories) {
        // A null or empty key is never allowed.
        if (key == null || key.isEmpty()) {
            return false;
        }
        // Only category 117 can allow a key; an array without it returns false.
        for (int category : categories) {
            if (category == 'u') {
                // With no config, every non-empty key passes.
                if (config == null) {
                    return true;
                }

                HashSet blockedIds = config.ruleRegistry.blockedIds;
                // contains(117) boxes to Integer, so an id stored as another numeric type, such as
                // Long, does not block.
                if (blockedIds != null && blockedIds.contains(117)) {
                    return false;
                }

                HashMap ruleMap = config.ruleRegistry.ruleMap;
                if (ruleMap == null) {
                    return true;
                }

                // The map gives, per category, a set of blocked keys. With {117: {"a"}}, key "a"
                // is refused and key "b" is allowed.
                Set blockedFields = (Set) ruleMap.get(117);
                return blockedFields == null || !blockedFields.contains(key);
            }
        }
        return false;
    }
}
