// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the downloaded data file.
package com.optimizely.JSON;

public class OptimizelyDataFile {
    private OptimizelyConfig config;

    public OptimizelyDataFile(OptimizelyConfig config) {
        this.config = config;
    }

    public OptimizelyConfig getConfig() {
        return config;
    }
}
