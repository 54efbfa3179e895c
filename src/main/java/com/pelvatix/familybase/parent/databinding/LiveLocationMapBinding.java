/*
 * Binds the live location map layout: a ConstraintLayout root with a FrameLayout map container and
 * three image-view buttons for filter, recenter and scene. inflate builds the tree from
 * R.layout.live_location_map and runs bind. bind finds the four children in the order
 * filterButton, mapContainer, recenterButton, sceneButton and throws at the first one missing. No
 * state is kept beyond the references, and the class does no work on them itself.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.live_location_map (written in the form of the generated bindings). */
public final class LiveLocationMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView filterButton;

  /**
   * Frame exposed to callers; this class adds nothing to it.
   */
  @NonNull
  public final FrameLayout mapContainer;

  @NonNull
  public final AppCompatImageView recenterButton;

  @NonNull
  public final AppCompatImageView sceneButton;

  private LiveLocationMapBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView filterButton, @NonNull FrameLayout mapContainer, @NonNull AppCompatImageView recenterButton, @NonNull AppCompatImageView sceneButton) {
    this.rootView = rootView;
    this.filterButton = filterButton;
    this.mapContainer = mapContainer;
    this.recenterButton = recenterButton;
    this.sceneButton = sceneButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveLocationMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveLocationMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_location_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveLocationMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order matters only for error reporting. With both filterButton and sceneButton absent, the
      // message names filterButton, because the block exits at the first null.
      id = R.id.filterButton;
      AppCompatImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.recenterButton;
      AppCompatImageView recenterButton = ViewBindings.findChildViewById(rootView, id);
      if (recenterButton == null) {
        break missingId;
      }

      id = R.id.sceneButton;
      AppCompatImageView sceneButton = ViewBindings.findChildViewById(rootView, id);
      if (sceneButton == null) {
        break missingId;
      }

      // All four children are known to be non-null here. Only the root cast can still fail, with
      // ClassCastException if the root is not a ConstraintLayout.
      return new LiveLocationMapBinding((ConstraintLayout) rootView, filterButton, mapContainer, recenterButton, sceneButton);
    }
    // id here is whichever of the four ids was assigned last before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
