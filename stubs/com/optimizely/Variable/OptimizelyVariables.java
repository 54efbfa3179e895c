// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the live variables the app registers.
package com.optimizely.Variable;

import com.optimizely.Optimizely;

public class OptimizelyVariables {
    private final Optimizely optimizely;
    public boolean loaded;

    public OptimizelyVariables(Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    public void finishLoading() {
        loaded = true;
    }
}
