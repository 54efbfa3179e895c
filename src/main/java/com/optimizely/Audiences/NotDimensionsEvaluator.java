/*
 * Negates one nested audience condition: from a two-element list it takes the second element, asks
 * the factory for the evaluator matching that element's condition type and returns the opposite of
 * that evaluator's result.
 */
package com.optimizely.Audiences;

import android.support.annotation.NonNull;

import java.util.List;

public class NotDimensionsEvaluator implements DimensionsEvaluator {

    public NotDimensionsEvaluator(@NonNull DimensionsEvaluatorFactory evaluatorFactory) {
        this.evaluatorFactory = evaluatorFactory;
    }

    @Override
    public final boolean evaluate(@NonNull Object condition) {
        if (condition instanceof List) {
            List notConditionStack = (List) condition;
            // Element 0 is never read. A list of any other size, or a condition that is not a
            // list, falls through to false, so a malformed condition never matches.
            if (notConditionStack.size() == 2) {
                Object subCondition = notConditionStack.get(1);
                String conditionType = AudienceUtils.getConditionType(subCondition);
                DimensionsEvaluator evaluator = evaluatorFactory.getEvaluator(conditionType);
                return !evaluator.evaluate(subCondition);
            }
        }
        return false;
    }

    private DimensionsEvaluatorFactory evaluatorFactory;

}
