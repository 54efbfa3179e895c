/*
 * Binds the map layout, which mixes required views with optional ones that may be absent from the
 * tree. The required views are the map controls container, the layers, recenter and refresh
 * images, and the map frame. bind throws a NullPointerException only when a required child is
 * missing; an optional lookup simply leaves its field null. For the three included layouts, the
 * nested binding is built only when its view is present, so callers null-check the @Nullable
 * fields before use.
 */
package com.pelvatix.familybase.parent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.pelvatix.familybase.parent.R;

/** View binding of R.layout.map_layout (written in the form of the generated bindings). */
public final class MapLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nullable: bind leaves this null when no R.id.buttonContainer view exists, instead of failing.
   */
  @Nullable
  public final ConstraintLayout buttonContainer;

  @NonNull
  public final ConstraintLayout clMapControls;

  @NonNull
  public final ImageView ivLayers;

  @Nullable
  public final ImageView ivMapType;

  @NonNull
  public final ImageView ivRecenter;

  @NonNull
  public final ImageView ivRefresh;

  /**
   * Nested LiveLocationCountBinding for the included count layout, or null when that view is
   * absent.
   */
  @Nullable
  public final LiveLocationCountBinding liveLocationLayout;

  @Nullable
  public final LayoutMapLoadingBinding loadingLayout;

  @NonNull
  public final FrameLayout mapContainer;

  @Nullable
  public final CheckInButtonsBinding pickMeUpLayout;

  private MapLayoutBinding(@NonNull ConstraintLayout rootView, @Nullable ConstraintLayout buttonContainer, @NonNull ConstraintLayout clMapControls, @NonNull ImageView ivLayers, @Nullable ImageView ivMapType, @NonNull ImageView ivRecenter, @NonNull ImageView ivRefresh, @Nullable LiveLocationCountBinding liveLocationLayout, @Nullable LayoutMapLoadingBinding loadingLayout, @NonNull FrameLayout mapContainer, @Nullable CheckInButtonsBinding pickMeUpLayout) {
    this.rootView = rootView;
    this.buttonContainer = buttonContainer;
    this.clMapControls = clMapControls;
    this.ivLayers = ivLayers;
    this.ivMapType = ivMapType;
    this.ivRecenter = ivRecenter;
    this.ivRefresh = ivRefresh;
    this.liveLocationLayout = liveLocationLayout;
    this.loadingLayout = loadingLayout;
    this.mapContainer = mapContainer;
    this.pickMeUpLayout = pickMeUpLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonContainer;
      // No null check here: a missing buttonContainer is allowed. id is overwritten by the next
      // lookup, so this id never reaches the error message.
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);

      id = R.id.clMapControls;
      ConstraintLayout clMapControls = ViewBindings.findChildViewById(rootView, id);
      if (clMapControls == null) {
        break missingId;
      }

      id = R.id.ivLayers;
      ImageView ivLayers = ViewBindings.findChildViewById(rootView, id);
      if (ivLayers == null) {
        break missingId;
      }

      id = R.id.ivMapType;
      ImageView ivMapType = ViewBindings.findChildViewById(rootView, id);

      id = R.id.ivRecenter;
      ImageView ivRecenter = ViewBindings.findChildViewById(rootView, id);
      if (ivRecenter == null) {
        break missingId;
      }

      id = R.id.ivRefresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.liveLocationLayout;
      View liveLocationLayout = ViewBindings.findChildViewById(rootView, id);
      // The nested binding is built only for a found view. If that view exists but lacks any of
      // its four children, LiveLocationCountBinding.bind throws its own NullPointerException, and
      // this bind fails even though the include itself is optional.
      LiveLocationCountBinding binding_liveLocationLayout = liveLocationLayout == null ? null : LiveLocationCountBinding.bind(liveLocationLayout);

      id = R.id.loadingLayout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      // Same pattern as the count layout: a null view gives a null field, and a present view is
      // handed to LayoutMapLoadingBinding.bind.
      LayoutMapLoadingBinding binding_loadingLayout = loadingLayout == null ? null : LayoutMapLoadingBinding.bind(loadingLayout);

      id = R.id.mapContainer;
      FrameLayout mapContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapContainer == null) {
        break missingId;
      }

      id = R.id.pickMeUpLayout;
      View pickMeUpLayout = ViewBindings.findChildViewById(rootView, id);
      CheckInButtonsBinding binding_pickMeUpLayout = pickMeUpLayout == null ? null : CheckInButtonsBinding.bind(pickMeUpLayout);

      // Optional references go in as found, possibly null, while the five required ones are
      // non-null by now.
      return new MapLayoutBinding((ConstraintLayout) rootView, buttonContainer, clMapControls, ivLayers, ivMapType, ivRecenter, ivRefresh, binding_liveLocationLayout, binding_loadingLayout, mapContainer, binding_pickMeUpLayout);
    }
    // Only required lookups can break, so id here is one of the five required ids. For example,
    // with ivMapType and ivRecenter both absent, ivMapType is skipped and the message names
    // ivRecenter.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
