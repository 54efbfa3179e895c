/*
 * Lets a component inject dependencies into a PcFeatureEducationActivity;
 * Hilt_PcFeatureEducationActivity casts to it.
 */
package com.pelvatix.familybase.parent.parentalcontrol.featureeducation;

public interface PcFeatureEducationActivity_GeneratedInjector {
  void injectPcFeatureEducationActivity(PcFeatureEducationActivity pcFeatureEducationActivity);
}
