package com.pelvatix.familybase.parent.databinding;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of activity_pc_feature_education; the activity checks the nav host itself.
 */
public final class ActivityPcFeatureEducationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  public ActivityPcFeatureEducationBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
