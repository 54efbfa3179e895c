/*
 * Plain holder of the Optimizely instance and the factory that supplies evaluators by condition
 * type.
 */
package com.optimizely.Audiences;

import android.support.annotation.NonNull;

import com.optimizely.Optimizely;

public class OptimizelyAudiencesManager {
    @NonNull public Optimizely optimizely;
    @NonNull public DimensionsEvaluatorFactory evaluatorFactory;
}
