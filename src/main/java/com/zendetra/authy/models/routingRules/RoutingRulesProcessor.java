/*
 * Keeps routing rules in insertion order and picks the first whose isValid is true.
 */
package com.zendetra.authy.models.routingRules;

import java.util.ArrayList;
import java.util.List;

public class RoutingRulesProcessor {

    private final ArrayList<RoutingRule> routingRules;

    public RoutingRulesProcessor() {
        routingRules = new ArrayList<RoutingRule>();
    }

    public void addRule(RoutingRule rule) {
        routingRules.add(rule);
    }

    public RoutingRule getFirstPassingRule() {
        for (int i = 0; i < routingRules.size(); ++i) {
            RoutingRule rule = routingRules.get(i);
            if (rule.isValid()) {
                return rule;
            }
        }
        // Reaching here throws, including when no rules were added, so callers need at least one
        // rule that passes.
        throw new IllegalStateException("At least one routing rule should pass.");
    }

    public void clear() {
        routingRules.clear();
    }

    public List<RoutingRule> getRules() {
        // Returns the live list, so changes made through it affect later lookups.
        return routingRules;
    }

}
