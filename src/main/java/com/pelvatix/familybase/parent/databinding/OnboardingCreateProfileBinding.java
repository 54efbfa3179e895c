/*
 * Holds typed references to the views of the create-profile onboarding layout. inflate builds the
 * view tree and hands its root to bind, and bind can also be called on a root that is already
 * inflated. bind resolves four child ids in a fixed order and stops at the first one that is
 * missing, throwing with that id's resource name. Otherwise it wraps the root, which must be a
 * ConstraintLayout, together with the views it found.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.onboarding_fragment_create_profile (written in the form of the generated bindings). */
public final class OnboardingCreateProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Guideline verticalGL1;

  public OnboardingCreateProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNext, @NonNull ImageView ivProfile, @NonNull TextView tvTitle, @NonNull Guideline verticalGL1) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivProfile = ivProfile;
    this.tvTitle = tvTitle;
    this.verticalGL1 = verticalGL1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingCreateProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout_* attributes on the layout root have no parent to
    // resolve against and the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingCreateProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view afterwards, so bind always receives the
    // layout root rather than the parent; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_fragment_create_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingCreateProfileBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being checked, so after a break it names the first missing view; for
    // example, with btn_next present and iv_profile absent, the message ends in iv_profile's full
    // resource name.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.verticalGL_1;
      Guideline verticalGL1 = ViewBindings.findChildViewById(rootView, id);
      if (verticalGL1 == null) {
        break missingId;
      }

      return new OnboardingCreateProfileBinding((ConstraintLayout) rootView, btnNext, ivProfile, tvTitle, verticalGL1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
