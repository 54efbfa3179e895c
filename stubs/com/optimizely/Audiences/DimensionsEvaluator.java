// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): evaluates one audience condition.
package com.optimizely.Audiences;

public interface DimensionsEvaluator {
    boolean evaluate(Object condition);
}
