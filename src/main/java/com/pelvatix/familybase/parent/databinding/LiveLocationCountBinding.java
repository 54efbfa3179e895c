/*
 * Holds typed references into the live location count layout: a badge view, a clickable text view,
 * a frame card and a count text under a FrameLayout root. The constructor is private, so instances
 * come only from inflate or bind. MapLayoutBinding also calls bind on its included
 * liveLocationLayout view, so a child missing here makes that outer bind fail too.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.live_location_count (written in the form of the generated bindings). */
public final class LiveLocationCountBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Kept as a plain View, so callers that need a specific widget type cast it themselves.
   */
  @NonNull
  public final View badgeView;

  @NonNull
  public final TextView clickArea;

  @NonNull
  public final FrameLayout countCard;

  @NonNull
  public final TextView countText;

  private LiveLocationCountBinding(@NonNull FrameLayout rootView, @NonNull View badgeView, @NonNull TextView clickArea, @NonNull FrameLayout countCard, @NonNull TextView countText) {
    this.rootView = rootView;
    this.badgeView = badgeView;
    this.clickArea = clickArea;
    this.countCard = countCard;
    this.countText = countText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate form. Pass attachToParent false when parent is null, since addView is
   * called on parent whenever the flag is true.
   */
  @NonNull
  public static LiveLocationCountBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_location_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLocationCountBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in field order. The first null result ends the block with id left at that
      // view's id, which the message below reports.
      id = R.id.badgeView;
      View badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.clickArea;
      TextView clickArea = ViewBindings.findChildViewById(rootView, id);
      if (clickArea == null) {
        break missingId;
      }

      id = R.id.countCard;
      FrameLayout countCard = ViewBindings.findChildViewById(rootView, id);
      if (countCard == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, so binding a tree whose root is another type throws
      // ClassCastException.
      return new LiveLocationCountBinding((FrameLayout) rootView, badgeView, clickArea, countCard, countText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
