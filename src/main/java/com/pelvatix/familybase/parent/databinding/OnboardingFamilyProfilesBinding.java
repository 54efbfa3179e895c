/*
 * Binds the family-profiles onboarding layout: two buttons, a progress bar, a list and a nested
 * title section. inflate builds the view tree and passes its root to bind, which looks up each
 * child in a fixed order and throws at the first missing id, naming it. The title section is found
 * by id first and then bound through ProfilesTitleBinding, so a title text missing inside it fails
 * there with its own id.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.onboarding_fragment_create_profile_family_profiles (written in the form of the generated bindings). */
public final class OnboardingFamilyProfilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddProfile;

  @NonNull
  public final AppCompatButton btnContinue;

  /**
   * Nested binding for the included title section; its own root is the view found under iv_1.
   */
  @NonNull
  public final ProfilesTitleBinding iv1;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rvProfile;

  public OnboardingFamilyProfilesBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAddProfile, @NonNull AppCompatButton btnContinue, @NonNull ProfilesTitleBinding iv1, @NonNull ProgressBar pb, @NonNull RecyclerView rvProfile) {
    this.rootView = rootView;
    this.btnAddProfile = btnAddProfile;
    this.btnContinue = btnContinue;
    this.iv1 = iv1;
    this.pb = pb;
    this.rvProfile = rvProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFamilyProfilesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFamilyProfilesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; the explicit addView keeps the returned root
    // equal to the inflated layout, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_fragment_create_profile_family_profiles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFamilyProfilesBinding bind(@NonNull View rootView) {
    int id;
    // The checks run in declaration order: btn_add_profile, btn_continue, iv_1, pb, rv_profile. If
    // both buttons are missing, only btn_add_profile is reported.
    missingId: {
      id = R.id.btn_add_profile;
      AppCompatButton btnAddProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnAddProfile == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_1;
      View iv1View = ViewBindings.findChildViewById(rootView, id);
      if (iv1View == null) {
        break missingId;
      }
      // Runs only after iv_1 was found, so a failure here comes from inside the title section and
      // reports the title id rather than iv_1.
      ProfilesTitleBinding iv1 = ProfilesTitleBinding.bind(iv1View);

      id = R.id.pb;
      ProgressBar pb = ViewBindings.findChildViewById(rootView, id);
      if (pb == null) {
        break missingId;
      }

      id = R.id.rv_profile;
      RecyclerView rvProfile = ViewBindings.findChildViewById(rootView, id);
      if (rvProfile == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new OnboardingFamilyProfilesBinding((ConstraintLayout) rootView, btnAddProfile, btnContinue, iv1, pb, rvProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
