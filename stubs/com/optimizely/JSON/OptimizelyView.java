// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): one view change of a variation (a property set on the views with an Optimizely id).
package com.optimizely.JSON;

public class OptimizelyView {
    private final String optimizelyId;
    private final String key;
    private final Object value;

    public OptimizelyView(String optimizelyId, String key, Object value) {
        this.optimizelyId = optimizelyId;
        this.key = key;
        this.value = value;
    }

    public String getOptimizelyId() {
        return optimizelyId;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
