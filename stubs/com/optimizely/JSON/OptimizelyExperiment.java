// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): an experiment of the data file and the variation this user is bucketed into.
package com.optimizely.JSON;

import java.util.ArrayList;
import java.util.List;

public class OptimizelyExperiment {
    private String experimentId;
    private String description;
    private List<OptimizelyVariation> variations = new ArrayList<>();
    private OptimizelyVariation activeVariation;
    private boolean active;
    private int visitedCount;

    public OptimizelyExperiment(String experimentId, String description, List<OptimizelyVariation> variations) {
        this.experimentId = experimentId;
        this.description = description;
        this.variations = variations;
    }

    public String getExperimentId() {
        return experimentId;
    }

    public String getDescription() {
        return description;
    }

    public List<OptimizelyVariation> getVariations() {
        return variations;
    }

    public OptimizelyVariation getActiveVariation() {
        return activeVariation;
    }

    public void setActiveVariation(OptimizelyVariation activeVariation) {
        this.activeVariation = activeVariation;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public int getVisitedCount() {
        return visitedCount;
    }

    public void setVisitedCount(int visitedCount) {
        this.visitedCount = visitedCount;
    }
}
