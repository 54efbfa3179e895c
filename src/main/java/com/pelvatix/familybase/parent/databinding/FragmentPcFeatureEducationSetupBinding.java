/*
 * Holds the root and its one button for fragment_pc_feature_education_setup, with no inflate or
 * bind method of its own.
 */
package com.pelvatix.familybase.parent.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_pc_feature_education_setup; its views are looked up by the fragment.
 */
public final class FragmentPcFeatureEducationSetupBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * Nothing here looks views up or checks them, so callers must pass the right non-null views.
   */
  public FragmentPcFeatureEducationSetupBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnContinue) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
