// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): the code blocks the app registers.
package com.optimizely.CodeBlocks;

import com.optimizely.Optimizely;

public class OptimizelyCodeBlocks {
    private final Optimizely optimizely;
    public boolean loaded;

    public OptimizelyCodeBlocks(Optimizely optimizely) {
        this.optimizely = optimizely;
    }

    public void finishLoading() {
        loaded = true;
    }
}
