/*
 * Holds a set of blocked ids and a map from id to rule data; the two-argument constructor keeps
 * the references it is given, not copies.
 */
package com.telriren.android;

import java.util.HashMap;
import java.util.HashSet;

public final class RuleRegistry {

    public final HashSet blockedIds;
    public final HashMap ruleMap;

    public RuleRegistry() {
        this.blockedIds = new HashSet();
        this.ruleMap = new HashMap();
    }

    public RuleRegistry(HashSet blockedIds, HashMap ruleMap) {
        this.blockedIds = blockedIds;
        this.ruleMap = ruleMap;
    }
}
