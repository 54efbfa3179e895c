/*
 * Stores the Optimizely instance passed in and has no other state or behaviour.
 */
package com.optimizely.Core;

import com.optimizely.Optimizely;

public class OptimizelySegmentsManager
{
public Optimizely optimizely;

public OptimizelySegmentsManager(Optimizely optimizely)
  {
    this.optimizely = optimizely;
  }
}
