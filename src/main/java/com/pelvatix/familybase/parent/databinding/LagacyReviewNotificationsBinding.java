/*
 * Binds the fragment_lagacy_review_notifications layout: a next button, a bell image and two
 * review texts inside a ConstraintLayout root. inflate creates the view tree and passes its root
 * to bind. bind resolves the four children one by one and either returns a holder with all of them
 * or throws a NullPointerException naming the first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.fragment_lagacy_review_notifications (written in the form of the generated bindings). */
public final class LagacyReviewNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNext;

  @NonNull
  public final ImageView ivBell;

  @NonNull
  public final TextView tvReviewFamilyProfiles;

  @NonNull
  public final TextView tvReviewFamilyProfilesDetails;

  /**
   * Public, so callers can also build an instance from views they already hold, which skips the
   * lookups and null checks that bind performs.
   */
  public LagacyReviewNotificationsBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnNext, @NonNull ImageView ivBell, @NonNull TextView tvReviewFamilyProfiles, @NonNull TextView tvReviewFamilyProfilesDetails) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivBell = ivBell;
    this.tvReviewFamilyProfiles = tvReviewFamilyProfiles;
    this.tvReviewFamilyProfilesDetails = tvReviewFamilyProfilesDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LagacyReviewNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LagacyReviewNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout's root so bind can search it. The parent
    // still supplies layout params, and when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.fragment_lagacy_review_notifications, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LagacyReviewNotificationsBinding bind(@NonNull View rootView) {
    int id;
    // Checks follow the order button, bell, title text, details text. The first null one stops the
    // checks, so, for example, a layout lacking both iv_bell and the details text reports only
    // iv_bell.
    missingId: {
      id = R.id.btn_next;
      AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_bell;
      ImageView ivBell = ViewBindings.findChildViewById(rootView, id);
      if (ivBell == null) {
        break missingId;
      }

      id = R.id.tv_review_family_profiles;
      TextView tvReviewFamilyProfiles = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewFamilyProfiles == null) {
        break missingId;
      }

      id = R.id.tv_review_family_profiles_details;
      TextView tvReviewFamilyProfilesDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewFamilyProfilesDetails == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws ClassCastException.
      return new LagacyReviewNotificationsBinding((ConstraintLayout) rootView, btnNext, ivBell, tvReviewFamilyProfiles, tvReviewFamilyProfilesDetails);
    }
    // Only reached via break, with id naming the first absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
