// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): told when the data file was loaded.
package com.optimizely.Core;

public interface OptimizelyDataFileResult {
    void onDataFileLoaded(boolean success);
}
