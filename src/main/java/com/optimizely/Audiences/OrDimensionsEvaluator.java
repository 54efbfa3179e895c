/*
 * Succeeds when any sub-condition of a list holds, dispatching each one to the evaluator the
 * factory returns for its condition type.
 */
package com.optimizely.Audiences;

import android.support.annotation.NonNull;

import java.util.List;

public class OrDimensionsEvaluator implements DimensionsEvaluator {

    public OrDimensionsEvaluator(@NonNull DimensionsEvaluatorFactory evaluatorFactory) {
        this.evaluatorFactory = evaluatorFactory;
    }

    @Override
    public final boolean evaluate(@NonNull Object condition) {

        List orConditionStack = (List) condition;
        // Starting at index 1 skips the leading element, so a list of size 0 or 1 gives false; the
        // loop stops at the first true sub-condition.
        for (int i = 1; i < orConditionStack.size(); i++) {
            Object subCondition = orConditionStack.get(i);

            String conditionType = AudienceUtils.getConditionType(subCondition);
            DimensionsEvaluator evaluator = evaluatorFactory.getEvaluator(conditionType);
            if (evaluator.evaluate(subCondition)) {
                return true;
            }
        }

        return false;
    }

    private DimensionsEvaluatorFactory evaluatorFactory;
}
