// Stand-in for the Optimizely Android SDK 1.x (not served; the tree holds part of it): which variation the user sees in each experiment, with forced (preview) variations.
package com.optimizely.Core;

import com.optimizely.Optimizely;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class OptimizelyBucketing {
    public final Optimizely optimizely;
    public final Map<String, String> forcedVariations = new HashMap<>();
    public final Set<String> bucketedExperiments = new HashSet<>();
    public final Map<String, String> bucketedVariations = new HashMap<>();
    public final Map<String, Integer> savedBuckets = new HashMap<>();

    public OptimizelyBucketing(Optimizely optimizely) {
        this.optimizely = optimizely;
    }
}
