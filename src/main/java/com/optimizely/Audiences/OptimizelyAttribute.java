/*
 * Adds no behavior to OptimizelyDimension: one constructor builds from a custom dimension, and the
 * other builds from a segment plus the segments manager used to compute its value.
 */
package com.optimizely.Audiences;

import com.optimizely.Core.OptimizelySegmentsManager;
import com.optimizely.JSON.OptimizelyCustomDimension;
import com.optimizely.JSON.OptimizelySegment;

public class OptimizelyAttribute extends OptimizelyDimension {

    public OptimizelyAttribute(OptimizelyCustomDimension customDimension) {
        super(customDimension);
    }

    public OptimizelyAttribute(OptimizelySegment segment, OptimizelySegmentsManager segmentsManager) {
        super(segment, segmentsManager);
    }

}
