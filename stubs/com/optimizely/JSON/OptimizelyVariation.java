// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): a variation of an experiment.
package com.optimizely.JSON;

import java.util.ArrayList;
import java.util.List;

public class OptimizelyVariation {
    private String variationId;
    private String description;
    private final List<OptimizelyView> views = new ArrayList<>();

    public OptimizelyVariation(String variationId, String description) {
        this.variationId = variationId;
        this.description = description;
    }

    public String getVariationId() {
        return variationId;
    }

    public String getDescription() {
        return description;
    }

    /** The view changes this variation makes. */
    public List<OptimizelyView> getViews() {
        return views;
    }
}
