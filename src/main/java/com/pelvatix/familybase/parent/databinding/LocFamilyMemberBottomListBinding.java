/*
 * Binds the family member bottom list layout: a LinearLayout root with header and footer buttons,
 * a pick-me-up container and title, a text view, two RecyclerViews and a ShimmerFrameLayout.
 * inflate builds the tree and calls bind. bind reuses the root as bottomSheet and looks up the
 * remaining eight children in field order. The first missing child ends binding with a
 * NullPointerException naming it, so callers never receive a partly filled binding.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.loc_family_member_bottom_list (written in the form of the generated bindings). */
public final class LocFamilyMemberBottomListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bottomSheet;

  @NonNull
  public final Button footerButton;

  @NonNull
  public final Button headerButton;

  /**
   * Declared as a TextView, so the view under R.id.parentActionsLayout must be a TextView or a
   * subclass, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final TextView parentActionsLayout;

  @NonNull
  public final LinearLayout pickMeUpContainer;

  @NonNull
  public final TextView pickMeUpTitle;

  /**
   * Only the RecyclerView is exposed here; no adapter or layout manager is set by this class.
   */
  @NonNull
  public final RecyclerView rvEvents;

  @NonNull
  public final RecyclerView rvMembers;

  /**
   * Shimmer container from the Facebook Shimmer library, exposed without starting or stopping its
   * animation.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  private LocFamilyMemberBottomListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout bottomSheet, @NonNull Button footerButton, @NonNull Button headerButton, @NonNull TextView parentActionsLayout, @NonNull LinearLayout pickMeUpContainer, @NonNull TextView pickMeUpTitle, @NonNull RecyclerView rvEvents, @NonNull RecyclerView rvMembers, @NonNull ShimmerFrameLayout shimmerLayout) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.footerButton = footerButton;
    this.headerButton = headerButton;
    this.parentActionsLayout = parentActionsLayout;
    this.pickMeUpContainer = pickMeUpContainer;
    this.pickMeUpTitle = pickMeUpTitle;
    this.rvEvents = rvEvents;
    this.rvMembers = rvMembers;
    this.shimmerLayout = shimmerLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LocFamilyMemberBottomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loc_family_member_bottom_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LocFamilyMemberBottomListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException before any missing child can be reported. id is still unassigned here,
      // which compiles because no break can occur before the first lookup assigns it.
      LinearLayout bottomSheet = (LinearLayout) rootView;

      id = R.id.footerButton;
      Button footerButton = ViewBindings.findChildViewById(rootView, id);
      if (footerButton == null) {
        break missingId;
      }

      id = R.id.headerButton;
      Button headerButton = ViewBindings.findChildViewById(rootView, id);
      if (headerButton == null) {
        break missingId;
      }

      id = R.id.parentActionsLayout;
      TextView parentActionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (parentActionsLayout == null) {
        break missingId;
      }

      id = R.id.pickMeUpContainer;
      LinearLayout pickMeUpContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickMeUpContainer == null) {
        break missingId;
      }

      id = R.id.pickMeUpTitle;
      TextView pickMeUpTitle = ViewBindings.findChildViewById(rootView, id);
      if (pickMeUpTitle == null) {
        break missingId;
      }

      id = R.id.rvEvents;
      RecyclerView rvEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvEvents == null) {
        break missingId;
      }

      id = R.id.rvMembers;
      RecyclerView rvMembers = ViewBindings.findChildViewById(rootView, id);
      if (rvMembers == null) {
        break missingId;
      }

      id = R.id.shimmerLayout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      // The root object is passed twice, as rootView and as bottomSheet.
      return new LocFamilyMemberBottomListBinding((LinearLayout) rootView, bottomSheet, footerButton, headerButton, parentActionsLayout, pickMeUpContainer, pickMeUpTitle, rvEvents, rvMembers, shimmerLayout);
    }
    // id is the last id assigned, which is the first child found missing. For example, with
    // rvEvents absent, the five earlier lookups succeed and the message names rvEvents.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
