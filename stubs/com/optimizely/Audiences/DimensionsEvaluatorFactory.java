// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): picks the evaluator for a condition type.
package com.optimizely.Audiences;

import java.util.HashMap;
import java.util.Map;

public class DimensionsEvaluatorFactory {
    private final Map<String, DimensionsEvaluator> evaluators = new HashMap<>();

    public void register(String conditionType, DimensionsEvaluator evaluator) {
        evaluators.put(conditionType, evaluator);
    }

    /** The evaluator for [conditionType]; an unknown type never matches. */
    public DimensionsEvaluator getEvaluator(String conditionType) {
        DimensionsEvaluator evaluator = evaluators.get(conditionType);
        return evaluator != null ? evaluator : condition -> false;
    }
}
