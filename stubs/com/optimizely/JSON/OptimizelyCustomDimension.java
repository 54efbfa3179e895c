// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): a custom dimension of the data file.
package com.optimizely.JSON;

public class OptimizelyCustomDimension {
    private String id;
    private String key;
    private String segmentId;

    public OptimizelyCustomDimension(String id, String key, String segmentId) {
        this.id = id;
        this.key = key;
        this.segmentId = segmentId;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getSegmentId() {
        return segmentId;
    }
}
