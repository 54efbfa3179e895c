/*
 * Binds a permission onboarding screen built from three included sections: a parent progress
 * header, a child progress header and a physical-activity permission panel. bind finds each
 * section's root under the LinearLayout root and binds it at once with that section's own binding.
 * Either a missing section root or a missing view inside a section stops the lookup with a
 * NullPointerException naming the id.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.onboarding_fragment_permissions_contacts_enable (written in the form of the generated bindings). */
public final class OnboardingFragmentPermissionsContactsEnableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SetUpProgressParentBinding iv0;

  @NonNull
  public final SetUpProgressChildBinding iv00;

  @NonNull
  public final PhysicalActivityPermissionBinding physicalActivity;

  /**
   * Private, so instances come only from bind, which checks every section first.
   */
  private OnboardingFragmentPermissionsContactsEnableBinding(@NonNull LinearLayout rootView, @NonNull SetUpProgressParentBinding iv0, @NonNull SetUpProgressChildBinding iv00, @NonNull PhysicalActivityPermissionBinding physicalActivity) {
    this.rootView = rootView;
    this.iv0 = iv0;
    this.iv00 = iv00;
    this.physicalActivity = physicalActivity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardingFragmentPermissionsContactsEnableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardingFragmentPermissionsContactsEnableBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards so that bind sees the layout root; parent must be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.onboarding_fragment_permissions_contacts_enable, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardingFragmentPermissionsContactsEnableBinding bind(@NonNull View rootView) {
    int id;
    // The order matters for error messages: with iv_0 and iv_00 both missing, only iv_0 is
    // reported, because bind stops at the first gap.
    missingId: {
      id = R.id.iv_0;
      View iv0View = ViewBindings.findChildViewById(rootView, id);
      if (iv0View == null) {
        break missingId;
      }
      SetUpProgressParentBinding iv0 = SetUpProgressParentBinding.bind(iv0View);

      id = R.id.iv_00;
      View iv00View = ViewBindings.findChildViewById(rootView, id);
      if (iv00View == null) {
        break missingId;
      }
      SetUpProgressChildBinding iv00 = SetUpProgressChildBinding.bind(iv00View);

      id = R.id.physical_activity;
      View physicalActivityView = ViewBindings.findChildViewById(rootView, id);
      if (physicalActivityView == null) {
        break missingId;
      }
      // A failure in PhysicalActivityPermissionBinding.bind surfaces with the nested id, for
      // example its tv_desc, not physical_activity.
      PhysicalActivityPermissionBinding physicalActivity = PhysicalActivityPermissionBinding.bind(physicalActivityView);

      return new OnboardingFragmentPermissionsContactsEnableBinding((LinearLayout) rootView, iv0, iv00, physicalActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
