/*
 * Wraps the view tree of fragment_pc_fe_filter_content and exposes its eight required child views
 * as typed fields. inflate builds the tree and hands its root to bind. bind finds each child by id
 * in a fixed order, stops at the first one that is absent and throws with that view's resource
 * name. Only when all eight are found does it call the private constructor, so any instance that
 * exists holds non-null views, all taken from one tree.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;
import com.pelvatix.familybase.parent.timerestrictions.widget.OnboardingPhaseHeader;

public final class FragmentPcFeFilterContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final Button btnLater;

  @NonNull
  public final RecyclerView categories;

  @NonNull
  public final RecyclerView childList;

  @NonNull
  public final OnboardingPhaseHeader iv0;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentPcFeFilterContentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnContinue, @NonNull Button btnLater, @NonNull RecyclerView categories, @NonNull RecyclerView childList, @NonNull OnboardingPhaseHeader iv0, @NonNull ProgressBar progressBar, @NonNull TextView tv1, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnLater = btnLater;
    this.categories = categories;
    this.childList = childList;
    this.iv0 = iv0;
    this.progressBar = progressBar;
    this.tv1 = tv1;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPcFeFilterContentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing no parent: the root gets no layout params built by a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPcFeFilterContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false because LayoutInflater would otherwise return parent rather than
    // the new root, and bind needs the layout's own root. parent is still passed so the root's
    // layout params suit that container.
    View root = inflater.inflate(R.layout.fragment_pc_fe_filter_content, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPcFeFilterContentBinding bind(@NonNull View rootView) {
    // The variable will be set to the id of the view that is missing.
    int id;
    // Each step stores its id before the lookup, so breaking out leaves id naming the missing
    // view. For example, if btn_later is absent, id equals R.id.btn_later when the block is left,
    // and btn_continue has already been found.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btn_later;
      Button btnLater = ViewBindings.findChildViewById(rootView, id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.categories;
      RecyclerView categories = ViewBindings.findChildViewById(rootView, id);
      if (categories == null) {
        break missingId;
      }

      id = R.id.child_list;
      RecyclerView childList = ViewBindings.findChildViewById(rootView, id);
      if (childList == null) {
        break missingId;
      }

      id = R.id.iv_0;
      OnboardingPhaseHeader iv0 = ViewBindings.findChildViewById(rootView, id);
      if (iv0 == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // This line is reached only when all eight lookups succeed; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new FragmentPcFeFilterContentBinding((ConstraintLayout) rootView, btnContinue, btnLater, categories, childList, iv0, progressBar, tv1, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
