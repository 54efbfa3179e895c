/*
 * Binds the objectionable alerts layout: a blocked-count text, an info button and a switch inside
 * a ConstraintLayout root. inflate hands the new root to bind. bind resolves the three children in
 * order and throws naming the first absent id. The binding also holds a CategoryDetailViewModel,
 * which neither bind nor the constructor sets. It stays null until setViewModel is called, and
 * nothing in this class reads it besides the getter.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;
import com.pelvatix.familybase.parent.parentalcontrol.viewModel.CategoryDetailViewModel;

/**
 * View fields are final and fixed at bind time; only viewModel can change afterwards.
 */
public final class LayoutObjectionableAlertsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView blockedCountText;

  @NonNull
  public final ImageButton infoButton;

  @NonNull
  public final SwitchCompat objectionableSwitch;

  private LayoutObjectionableAlertsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView blockedCountText, @NonNull ImageButton infoButton, @NonNull SwitchCompat objectionableSwitch) {
    this.rootView = rootView;
    this.blockedCountText = blockedCountText;
    this.infoButton = infoButton;
    this.objectionableSwitch = objectionableSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutObjectionableAlertsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutObjectionableAlertsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflated root as the return value. A true attachToParent needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_objectionable_alerts, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutObjectionableAlertsBinding bind(@NonNull View rootView) {
    // The variable will be set to the id of the view that is missing.
    int id;
    // The ids carry an objectionable_ prefix that the field names drop. Checks run count text,
    // info button, switch, so a missing info button is reported even if the switch is also absent.
    missingId: {
      id = R.id.objectionable_blocked_count_text;
      TextView blockedCountText = ViewBindings.findChildViewById(rootView, id);
      if (blockedCountText == null) {
        break missingId;
      }

      id = R.id.objectionable_info_button;
      ImageButton infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.objectionable_switch;
      SwitchCompat objectionableSwitch = ViewBindings.findChildViewById(rootView, id);
      if (objectionableSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new LayoutObjectionableAlertsBinding((ConstraintLayout) rootView, blockedCountText, infoButton, objectionableSwitch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Starts null on every instance and is only changed through setViewModel.
   */
  @Nullable
  private CategoryDetailViewModel viewModel;

  @Nullable
  public CategoryDetailViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Accepts null to clear; it just replaces the stored reference and updates no view.
   */
  public void setViewModel(@Nullable CategoryDetailViewModel viewModel) {
    this.viewModel = viewModel;
  }
}
