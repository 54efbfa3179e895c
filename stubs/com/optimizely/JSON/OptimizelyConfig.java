// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the project settings of the data file.
package com.optimizely.JSON;

public class OptimizelyConfig {
    private boolean ipAnonymization;

    public boolean isIpAnonymization() {
        return ipAnonymization;
    }
}
