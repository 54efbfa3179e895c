// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): what integrations learn about an experiment.
package com.optimizely.integration;

public class OptimizelyExperimentData {
    public String experimentId;
    public String experimentName;
    public String variationId;
    public String variationName;
    public boolean active;
    public String state;
}
