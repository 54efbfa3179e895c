/*
 * Binds the legacy tour change-log layout: two buttons and an included title section under a
 * LinearLayout root. inflate builds R.layout.fragment_legacy_tour_change_log and passes it to
 * bind. bind resolves each id in order and either returns a binding with every field set or throws
 * naming the first id that was absent.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.fragment_legacy_tour_change_log (written in the form of the generated bindings). */
public final class FragmentLegacyTourChangeLogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBackToTour;

  @NonNull
  public final Button btnFinish;

  @NonNull
  public final ViewTourTitleBinding iv0;

  /**
   * Private, so the only instances are those bind builds after all three lookups succeed.
   */
  private FragmentLegacyTourChangeLogBinding(@NonNull LinearLayout rootView, @NonNull Button btnBackToTour, @NonNull Button btnFinish, @NonNull ViewTourTitleBinding iv0) {
    this.rootView = rootView;
    this.btnBackToTour = btnBackToTour;
    this.btnFinish = btnFinish;
    this.iv0 = iv0;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLegacyTourChangeLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true the parent must be non-null. Inflation itself never attaches; the
   * view is added afterwards.
   */
  @NonNull
  public static FragmentLegacyTourChangeLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_legacy_tour_change_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLegacyTourChangeLogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_back_to_tour;
      Button btnBackToTour = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToTour == null) {
        break missingId;
      }

      id = R.id.btn_finish;
      Button btnFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnFinish == null) {
        break missingId;
      }

      // The iv_0 view is only checked for presence here; its inner views are resolved by
      // ViewTourTitleBinding.bind.
      id = R.id.iv_0;
      View iv0View = ViewBindings.findChildViewById(rootView, id);
      if (iv0View == null) {
        break missingId;
      }
      ViewTourTitleBinding iv0 = ViewTourTitleBinding.bind(iv0View);

      return new FragmentLegacyTourChangeLogBinding((LinearLayout) rootView, btnBackToTour, btnFinish, iv0);
    }
    // Reached only through a break; id holds the last id tried, which is the one that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
