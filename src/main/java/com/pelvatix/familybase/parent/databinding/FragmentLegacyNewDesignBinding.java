/*
 * Looks up the views of the legacy new-design page by id and holds them in final fields under a
 * LinearLayout root. The private constructor means instances come only from bind, called either
 * directly or through inflate, which first builds R.layout.fragment_legacy_new_design. bind checks
 * five children in order and throws on the first one absent, so a returned binding never holds a
 * null field.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.fragment_legacy_new_design (written in the form of the generated bindings). */
public final class FragmentLegacyNewDesignBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final ViewTourHeaderBinding iv0;

  @NonNull
  public final ImageView newDesign3;

  @NonNull
  public final TextView tvSeeAllFamilyAtOnce;

  @NonNull
  public final TextView tvSeeAllFamilyAtOnceDetails;

  /**
   * Private: bind is the single entry point, so every instance has passed all the lookups.
   */
  private FragmentLegacyNewDesignBinding(@NonNull LinearLayout rootView, @NonNull Button btnNext, @NonNull ViewTourHeaderBinding iv0, @NonNull ImageView newDesign3, @NonNull TextView tvSeeAllFamilyAtOnce, @NonNull TextView tvSeeAllFamilyAtOnceDetails) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.iv0 = iv0;
    this.newDesign3 = newDesign3;
    this.tvSeeAllFamilyAtOnce = tvSeeAllFamilyAtOnce;
    this.tvSeeAllFamilyAtOnceDetails = tvSeeAllFamilyAtOnceDetails;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params apply and nothing is attached.
   */
  @NonNull
  public static FragmentLegacyNewDesignBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLegacyNewDesignBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_legacy_new_design, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true; a null parent here throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegacyNewDesignBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // This id names an included layout; its view is found here and then bound by
      // ViewTourHeaderBinding.
      id = R.id.iv_0;
      View iv0View = ViewBindings.findChildViewById(rootView, id);
      if (iv0View == null) {
        break missingId;
      }
      ViewTourHeaderBinding iv0 = ViewTourHeaderBinding.bind(iv0View);

      id = R.id.new_design_3;
      ImageView newDesign3 = ViewBindings.findChildViewById(rootView, id);
      if (newDesign3 == null) {
        break missingId;
      }

      id = R.id.tv_see_all_family_at_once;
      TextView tvSeeAllFamilyAtOnce = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllFamilyAtOnce == null) {
        break missingId;
      }

      id = R.id.tv_see_all_family_at_once_details;
      TextView tvSeeAllFamilyAtOnceDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvSeeAllFamilyAtOnceDetails == null) {
        break missingId;
      }

      // The cast needs the layout root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new FragmentLegacyNewDesignBinding((LinearLayout) rootView, btnNext, iv0, newDesign3, tvSeeAllFamilyAtOnce, tvSeeAllFamilyAtOnceDetails);
    }
    // If, say, new_design_3 is the first id not found, id still holds it and the message names
    // that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
