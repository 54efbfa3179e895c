// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): a conversion goal of the data file.
package com.optimizely.JSON;

import java.util.ArrayList;
import java.util.List;

public class OptimizelyGoal {
    private Long id;
    private String type;
    private String event;
    private List<String> elementIds = new ArrayList<>();
    private List<String> experimentIds = new ArrayList<>();

    public OptimizelyGoal(Long id, String type, String event, List<String> elementIds, List<String> experimentIds) {
        this.id = id;
        this.type = type;
        this.event = event;
        this.elementIds = elementIds;
        this.experimentIds = experimentIds;
    }

    public Long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getEvent() {
        return event;
    }

    public List<String> getElementIds() {
        return elementIds;
    }

    public List<String> getExperimentIds() {
        return experimentIds;
    }

    public void setElementIds(List<String> elementIds) {
        this.elementIds = elementIds;
    }
}
