// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): an audience segment of the data file.
package com.optimizely.JSON;

public class OptimizelySegment {
    private String segmentId;
    private String apiName;

    public OptimizelySegment(String segmentId, String apiName) {
        this.segmentId = segmentId;
        this.apiName = apiName;
    }

    public String getSegmentId() {
        return segmentId;
    }

    public String getApiName() {
        return apiName;
    }
}
