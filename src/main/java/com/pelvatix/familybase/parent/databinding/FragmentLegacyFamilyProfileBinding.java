/*
 * Finds the views of the legacy family profile layout by id and keeps them in final fields.
 * inflate builds R.layout.fragment_legacy_family_profile and hands it to bind. bind looks up each
 * required child in a fixed order and either returns a complete binding or throws an exception
 * naming the first id it could not find. The header is held as a nested HeaderLayoutBinding rather
 * than as a plain view.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.fragment_legacy_family_profile (written in the form of the generated bindings). */
public final class FragmentLegacyFamilyProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnAddProfile;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final HeaderLayoutBinding iv1;

  @NonNull
  public final ProgressBar pb;

  @NonNull
  public final RecyclerView rvProfile;

  @NonNull
  public final TextView tv1;

  /**
   * Public, so other code may assemble a binding directly and skip the lookups that bind performs.
   */
  public FragmentLegacyFamilyProfileBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnAddProfile, @NonNull AppCompatButton btnContinue, @NonNull HeaderLayoutBinding iv1, @NonNull ProgressBar pb, @NonNull RecyclerView rvProfile, @NonNull TextView tv1) {
    this.rootView = rootView;
    this.btnAddProfile = btnAddProfile;
    this.btnContinue = btnContinue;
    this.iv1 = iv1;
    this.pb = pb;
    this.rvProfile = rvProfile;
    this.tv1 = tv1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegacyFamilyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets parent so it can use the parent's layout params, but it does not attach the
   * view. The view is added by hand when attachToParent is true, so the returned binding always
   * wraps the inflated root. In that case parent must be non-null.
   */
  @NonNull
  public static FragmentLegacyFamilyProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_legacy_family_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegacyFamilyProfileBinding bind(@NonNull View rootView) {
    int id;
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
      // The included header view is found first and then wrapped by HeaderLayoutBinding.bind.
      HeaderLayoutBinding iv1 = HeaderLayoutBinding.bind(iv1View);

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

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      return new FragmentLegacyFamilyProfileBinding((ConstraintLayout) rootView, btnAddProfile, btnContinue, iv1, pb, rvProfile, tv1);
    }
    // Reached only through a break. For example, if both pb and rv_profile are absent, the error
    // names pb because it is checked first. The label and this String share a name but live in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
